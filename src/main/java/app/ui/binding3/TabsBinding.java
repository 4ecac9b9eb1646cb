package app.ui.binding3;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for tabs and a pager, plus a button.
 */
public final class TabsBinding implements h3.a_2 {

    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final Button button;
    public final ViewPager2 pager;

    /**
     * Takes the button before the tab layout and the pager.
     */
    public TabsBinding(ConstraintLayout constraintLayout, Button button, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.button = button;
        this.tabs = tabLayout;
        this.pager = viewPager2;
    }

    @Override
    public final View c() {
        return root;
    }
}

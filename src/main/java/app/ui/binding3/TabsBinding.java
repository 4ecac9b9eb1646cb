/*
 * Holds the views of a tabbed screen: a TabLayout and a ViewPager2 beside a button inside a root
 * ConstraintLayout, which getRoot returns.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final Button button;
    public final ViewPager2 pager;

    /**
     * The argument order is button, tabs, pager, which differs from the field order, so callers
     * must pass them this way.
     */
    public TabsBinding(ConstraintLayout constraintLayout, Button button, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.button = button;
        this.tabs = tabLayout;
        this.pager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

package app.ui.mic;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * rootView and contentView have the same type, so only argument order tells them apart.
 */
public final class PagerBinding implements h3.a_2 {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentView;
    public final ViewPager2 pager;

    public PagerBinding(ConstraintLayout rootView, ConstraintLayout contentView,
        ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.pager = pager;
    }

    /**
     * Returns rootView, not contentView.
     */
    @Override
    public final View c() {
        return rootView;
    }
}

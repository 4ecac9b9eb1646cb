/*
 * Pairs a ViewPager2 with a ConstraintLayout kept as loadingView, under a shared root that getRoot
 * returns.
 */
package app.ui.mic;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout loadingView;
    public final ViewPager2 viewPagerMain;

    public PagerBinding(ConstraintLayout rootView, ConstraintLayout contentView,
        ViewPager2 pager
    ) {
        this.rootView = rootView;
        // The parameter named contentView is stored in loadingView, so the second argument decides
        // what loadingView refers to.
        this.loadingView = contentView;
        this.viewPagerMain = pager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

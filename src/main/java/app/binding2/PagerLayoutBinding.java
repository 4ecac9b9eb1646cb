/*
 * Holds typed references to a pager screen's views: the root ConstraintLayout, a tab bar, a
 * divider, a content container and a ViewPager2; getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutBinding
        implements ViewBinding {
        public final ConstraintLayout root;
        public final FrameLayout contentContainer;
        public final View divider;
        public final ViewPager2 viewPager;
        public final LinearLayoutCompat tabBar;

        /**
         * Arguments arrive in a different order from the fields: the plain View is the divider,
         * the LinearLayoutCompat is the tab bar and the FrameLayout is the content container.
         */
        public PagerLayoutBinding(ConstraintLayout constraintLayout, View view, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, ViewPager2 viewPager2) {
                this.root = constraintLayout;
                this.contentContainer = frameLayout;
                this.divider = view;
                this.viewPager = viewPager2;
                this.tabBar = linearLayoutCompat;
        }
        @Override
        public View getRoot() {
               return root;
        }

}

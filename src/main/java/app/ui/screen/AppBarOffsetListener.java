package app.ui.screen;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.util.ImageViewUtilsKt;

import app.userpage.binding.UserPageBinding;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

/**
 * Drives the collapsing header as the app bar scrolls.
 */
public final class AppBarOffsetListener implements AppBarLayout.f_2 {

    public final UserPageFragment fragment;

    @Override
    public final void a(AppBarLayout appBarLayout, int verticalOffset) {
        UserPageFragment userPageFragment = this.fragment;
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
        // The last offset is kept in pendingIndex, so repeated callbacks with the same offset skip
        // all the work.
        if (verticalOffset != userPageFragment.pendingIndex) {
            userPageFragment.pendingIndex = verticalOffset;
            int height = appBarLayout.getHeight();
            androidx.viewbinding.ViewBinding bindingHolder = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder);
            // The collapsible range is the app bar height minus the header container. Example: 600
            // - 200 = 400.
            int height2 = height - ((UserPageBinding) bindingHolder).headerContainer.getHeight();
            float offset = verticalOffset;
            // Fraction of the collapsible range that is currently collapsed.
            float ratio = Math.abs(offset / height2);
            // Example: an offset of -100 over a range of 400 gives a ratio of 0.25, so a toolbar
            // height of 160 gives a header image height of 40.
            androidx.viewbinding.ViewBinding bindingHolder2 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder2);
            ((UserPageBinding) bindingHolder2).headerImage.setHeight((int) (((Number) userPageFragment.toolbarHeight.getValue()).intValue() * ratio));
            androidx.viewbinding.ViewBinding bindingHolder3 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder3);
            View view = ((UserPageBinding) bindingHolder3).headerImage;
            // Places the image so it sits toolbarHeight minus its height below toolbarY, with its
            // bottom edge at the toolbar's bottom edge.
            float toolbarY = ((Number) userPageFragment.toolbarY.getValue()).floatValue();
            int toolbarHeight = ((Number) userPageFragment.toolbarHeight.getValue()).intValue();
            androidx.viewbinding.ViewBinding bindingHolder4 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder4);
            view.setY(toolbarY + (toolbarHeight - ((UserPageBinding) bindingHolder4).headerImage.getHeight()));
            // The header image fades in as the bar collapses, from transparent when expanded to
            // opaque when collapsed.
            androidx.viewbinding.ViewBinding bindingHolder5 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder5);
            ((UserPageBinding) bindingHolder5).headerImage.setAlpha(ratio);
            androidx.viewbinding.ViewBinding bindingHolder6 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder6);
            ImageView ivShare = ((UserPageBinding) bindingHolder6).ivShare;
            Intrinsics.checkNotNullExpressionValue(ivShare, "ivShare");
            // Icons switch from white to the page icon colour once more than half the range is
            // collapsed.
            ImageViewUtilsKt.setTintColor(ivShare, ((double) ratio) > 0.5d ? R.color.userPageIcon : R.color.pureWhite);
            androidx.viewbinding.ViewBinding bindingHolder7 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder7);
            ImageView iconBack = ((UserPageBinding) bindingHolder7).iconBack;
            Intrinsics.checkNotNullExpressionValue(iconBack, "iconBack");
            ImageViewUtilsKt.setTintColor(iconBack, ((double) ratio) > 0.5d ? R.color.userPageIcon : R.color.pureWhite);
            androidx.viewbinding.ViewBinding bindingHolder8 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder8);
            ImageView ivMore = ((UserPageBinding) bindingHolder8).ivMore;
            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
            ImageViewUtilsKt.setTintColor(ivMore, ((double) ratio) > 0.5d ? R.color.userPageIcon : R.color.pureWhite);
            androidx.viewbinding.ViewBinding bindingHolder9 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder9);
            View view2 = ((UserPageBinding) bindingHolder9).title;
            androidx.viewbinding.ViewBinding bindingHolder10 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder10);
            // Example: a toolbar height of 160, a range of 400 and an offset of -100 give a title
            // y of 230.
            view2.setY((((UserPageBinding) bindingHolder10).toolbar.getHeight() + height2 + verticalOffset) / 2.0f);
            // Pull-to-refresh works only while the bar is fully expanded.
            androidx.viewbinding.ViewBinding bindingHolder11 = userPageFragment.binding;
            Intrinsics.checkNotNull(bindingHolder11);
            ((UserPageBinding) bindingHolder11).swipeRefresh.setEnabled(ratio == 0.0f);
        }
    }

    public AppBarOffsetListener(UserPageFragment userPageFragment) {
        this.fragment = userPageFragment;
    }
}

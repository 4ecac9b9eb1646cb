/*
 * Drives the user page's collapsing header from app bar scroll offsets. Each new offset becomes a
 * collapse ratio: the offset measured against the app bar height minus the toolbar height. That
 * ratio sets the title's height, position and opacity, the tint of the share, back and more icons,
 * the message bar's vertical position, and whether pull-to-refresh is allowed. The last handled
 * offset is kept in the fragment's pendingIndex.
 */
package app.ui.screen;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.util.ImageViewUtilsKt;

import tw.welvivel.miin.user_page.databinding.FragmentUserPageBinding;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final UserPageFragment fragment;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        UserPageFragment userPageFragment = this.fragment;
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
        // An offset equal to the last handled one returns early without touching any view.
        if (verticalOffset != userPageFragment.pendingIndex) {
            userPageFragment.pendingIndex = verticalOffset;
            int height = appBarLayout.getHeight();
            // Each getBinding result is checked; if the fragment's view binding is gone,
            // checkNotNull throws NullPointerException.
            androidx.viewbinding.ViewBinding bindingHolder = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder);
            // height2 is the collapsible range, the app bar height minus the toolbar height.
            // Example: 600 minus 150 gives 450.
            int height2 = height - ((FragmentUserPageBinding) bindingHolder).toolbar.getHeight();
            // The offset is 0 when the bar is expanded and grows negative as it collapses, so abs
            // yields the collapsed share. Example: offset -225 over a range of 450 gives 0.5.
            float offset = verticalOffset;
            // Fraction of the collapsible range that is currently collapsed.
            float ratio = Math.abs(offset / height2);
            androidx.viewbinding.ViewBinding bindingHolder2 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder2);
            ((FragmentUserPageBinding) bindingHolder2).title.setHeight((int) (userPageFragment.getToolbarHeight() * ratio));
            androidx.viewbinding.ViewBinding bindingHolder3 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder3);
            View view = ((FragmentUserPageBinding) bindingHolder3).title;
            float toolbarY = userPageFragment.getToolbarY();
            int toolbarHeight = userPageFragment.getToolbarHeight();
            androidx.viewbinding.ViewBinding bindingHolder4 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder4);
            // Places the title's top so that its bottom edge lines up with the toolbar's bottom:
            // toolbar y plus toolbar height minus title height.
            view.setY(toolbarY + (toolbarHeight - ((FragmentUserPageBinding) bindingHolder4).title.getHeight()));
            androidx.viewbinding.ViewBinding bindingHolder5 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder5);
            ((FragmentUserPageBinding) bindingHolder5).title.setAlpha(ratio);
            androidx.viewbinding.ViewBinding bindingHolder6 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder6);
            ImageView ivShare = ((FragmentUserPageBinding) bindingHolder6).ivShare;
            Intrinsics.checkNotNullExpressionValue(ivShare, "ivShare");
            // The icons switch to the userPageIcon colour only when the header is more than half
            // collapsed; at exactly 0.5 they stay pureWhite.
            ImageViewUtilsKt.setTintColor(ivShare, ((double) ratio) > 0.5d ? R.color.userPageIcon : R.color.pureWhite);
            androidx.viewbinding.ViewBinding bindingHolder7 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder7);
            ImageView iconBack = ((FragmentUserPageBinding) bindingHolder7).iconBack;
            Intrinsics.checkNotNullExpressionValue(iconBack, "iconBack");
            ImageViewUtilsKt.setTintColor(iconBack, ((double) ratio) > 0.5d ? R.color.userPageIcon : R.color.pureWhite);
            androidx.viewbinding.ViewBinding bindingHolder8 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder8);
            ImageView ivMore = ((FragmentUserPageBinding) bindingHolder8).ivMore;
            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMore");
            ImageViewUtilsKt.setTintColor(ivMore, ((double) ratio) > 0.5d ? R.color.userPageIcon : R.color.pureWhite);
            androidx.viewbinding.ViewBinding bindingHolder9 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder9);
            View view2 = ((FragmentUserPageBinding) bindingHolder9).llMessage;
            androidx.viewbinding.ViewBinding bindingHolder10 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder10);
            // Moves the message bar by half the scrolled distance. Example: with a root height of
            // 1800 and a range of 450, offset 0 gives 1125 and offset -450 gives 900.
            view2.setY((((FragmentUserPageBinding) bindingHolder10).getRoot().getHeight() + height2 + verticalOffset) / 2.0f);
            // Pull-to-refresh stays enabled only at ratio 0, which is the fully expanded state.
            androidx.viewbinding.ViewBinding bindingHolder11 = userPageFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder11);
            ((FragmentUserPageBinding) bindingHolder11).swipeRefreshLayout.setEnabled(ratio == 0.0f);
        }
    }

    public AppBarOffsetListener(UserPageFragment userPageFragment) {
        this.fragment = userPageFragment;
    }
}

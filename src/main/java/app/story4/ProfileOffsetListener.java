/*
 * Drives the collapsing profile header from AppBarLayout offsets. Each new offset becomes a
 * collapse fraction that sets the title's height, position and alpha, the share and more icon
 * tints, the message bar's position and whether pull-to-refresh is allowed. The fragment's
 * selectedIndex holds the last offset handled.
 */
package app.story4;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.profile.databinding.FragmentUserProfileBinding;
import tw.welvivel.miin.R;
import app.ui.util.ImageViewUtilsKt;

public final class ProfileOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final UserProfileFragment profileFragment;

    public ProfileOffsetListener(UserProfileFragment userProfileFragment) {
        this.profileFragment = userProfileFragment;
    }

    // As the header collapses, fade in the title, recolor the icons and move the button bar
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        UserProfileFragment userProfileFragment = this.profileFragment;
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
        // Repeated callbacks with the same offset are skipped. The new offset is stored first, so
        // later calls compare against it.
        if (i != userProfileFragment.getSelectedIndex()) {
            userProfileFragment.setSelectedIndex(i);
            int height = appBarLayout.getHeight();
            FragmentUserProfileBinding bindingHolder = userProfileFragment.getBinding();
            int height2 = height - bindingHolder.toolbar.getHeight();
            // Fraction = |offset| / (app bar height − toolbar height). For example, an app bar of
            // 600 and a toolbar of 200 give a range of 400, so an offset of −200 yields 0.5. Equal
            // heights make the float division give NaN or infinity instead of throwing.
            float abs = Math.abs((float) i / height2);
            FragmentUserProfileBinding bindingHolder2 = userProfileFragment.getBinding();
            bindingHolder2.title.setHeight((int) (userProfileFragment.getToolbarHeight() * abs));
            FragmentUserProfileBinding bindingHolder3 = userProfileFragment.getBinding();
            View subtitleView = bindingHolder3.title;
            float floatValue = userProfileFragment.getToolbarY();
            int intValue = userProfileFragment.getToolbarHeight();
            FragmentUserProfileBinding bindingHolder4 = userProfileFragment.getBinding();
            // The title's y is set so its bottom edge sits at toolbarY + toolbarHeight, letting
            // the title grow upward.
            subtitleView.setY(floatValue + (intValue - bindingHolder4.title.getHeight()));
            FragmentUserProfileBinding bindingHolder5 = userProfileFragment.getBinding();
            bindingHolder5.title.setAlpha(abs);
            FragmentUserProfileBinding bindingHolder6 = userProfileFragment.getBinding();
            ImageView imageView = bindingHolder6.ivShare;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivShare");
            // The tint switches only strictly above half collapse, so at exactly 0.5 the icons
            // stay pure white.
            ImageViewUtilsKt.setTintColor(imageView, abs > 0.5f ? R.color.userPageIcon : R.color.pureWhite);
            FragmentUserProfileBinding bindingHolder7 = userProfileFragment.getBinding();
            ImageView imageView2 = bindingHolder7.ivMore;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivMore");
            ImageViewUtilsKt.setTintColor(imageView2, abs > 0.5f ? R.color.userPageIcon : R.color.pureWhite);
            FragmentUserProfileBinding bindingHolder8 = userProfileFragment.getBinding();
            View view = bindingHolder8.llMessage;
            FragmentUserProfileBinding bindingHolder9 = userProfileFragment.getBinding();
            // The y value is (root height + range + offset) / 2. For example, root 1000, range 400
            // and offset −200 give 600.
            view.setY((bindingHolder9.getRoot().getHeight() + height2 + i) / 2.0f);
            FragmentUserProfileBinding bindingHolder10 = userProfileFragment.getBinding();
            // Pull-to-refresh is enabled only at fraction 0, which means offset 0 with the header
            // fully expanded.
            bindingHolder10.swipeRefreshLayout.setEnabled(abs == 0.0f);
        }
    }
}

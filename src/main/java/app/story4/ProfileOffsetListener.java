package app.story4;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.layout.MainScreenBinding;
import rk.l_2;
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
        UserProfileFragment.Companion companion = UserProfileFragment.COMPANION;
        l_2.g(userProfileFragment, "this$0");
        // The last offset is cached in selectedIndex, so repeated callbacks at the same offset do
        // no layout work.
        if (i != userProfileFragment.selectedIndex) {
            userProfileFragment.selectedIndex = i;
            int height = appBarLayout.getHeight();
            h3.a_2 bindingHolder = userProfileFragment.binding;
            l_2.d(bindingHolder);
            // The scroll range is the app bar height minus the toolbar height. abs is the
            // collapsed fraction: offset -150 over a range of 300 gives 0.5. A range of 0 yields
            // infinity or NaN.
            int height2 = height - ((MainScreenBinding) bindingHolder).toolbar.getHeight();
            float abs = Math.abs((float) i / height2);
            h3.a_2 bindingHolder2 = userProfileFragment.binding;
            l_2.d(bindingHolder2);
            ((MainScreenBinding) bindingHolder2).subtitleText.setHeight((int) (((Number) userProfileFragment.toolbarHeight.getValue()).intValue() * abs));
            h3.a_2 bindingHolder3 = userProfileFragment.binding;
            l_2.d(bindingHolder3);
            View subtitleView = ((MainScreenBinding) bindingHolder3).subtitleText;
            float floatValue = ((Number) userProfileFragment.toolbarY.getValue()).floatValue();
            int intValue = ((Number) userProfileFragment.toolbarHeight.getValue()).intValue();
            h3.a_2 bindingHolder4 = userProfileFragment.binding;
            l_2.d(bindingHolder4);
            // Keeps the subtitle's bottom edge on the toolbar's bottom edge: toolbarY +
            // (toolbarHeight - subtitle height).
            subtitleView.setY(floatValue + (intValue - ((MainScreenBinding) bindingHolder4).subtitleText.getHeight()));
            h3.a_2 bindingHolder5 = userProfileFragment.binding;
            l_2.d(bindingHolder5);
            ((MainScreenBinding) bindingHolder5).subtitleText.setAlpha(abs);
            h3.a_2 bindingHolder6 = userProfileFragment.binding;
            l_2.d(bindingHolder6);
            ImageView imageView = ((MainScreenBinding) bindingHolder6).ivShare;
            l_2.f(imageView, "ivShare");
            // Icons switch tint past the halfway point instead of blending.
            ImageViewUtilsKt.setTintColor(imageView, abs > 0.5f ? R.color.userPageIcon : R.color.pureWhite);
            h3.a_2 bindingHolder7 = userProfileFragment.binding;
            l_2.d(bindingHolder7);
            ImageView imageView2 = ((MainScreenBinding) bindingHolder7).ivMore;
            l_2.f(imageView2, "ivMore");
            ImageViewUtilsKt.setTintColor(imageView2, abs > 0.5f ? R.color.userPageIcon : R.color.pureWhite);
            h3.a_2 bindingHolder8 = userProfileFragment.binding;
            l_2.d(bindingHolder8);
            View view = ((MainScreenBinding) bindingHolder8).buttonBar;
            h3.a_2 bindingHolder9 = userProfileFragment.binding;
            l_2.d(bindingHolder9);
            // Offset i runs from 0 down to -range. The bar moves from (refresh height + range) / 2
            // when expanded to refresh height / 2 when collapsed.
            view.setY((((MainScreenBinding) bindingHolder9).refreshLayout.getHeight() + height2 + i) / 2.0f);
            h3.a_2 bindingHolder10 = userProfileFragment.binding;
            l_2.d(bindingHolder10);
            ((MainScreenBinding) bindingHolder10).listRefreshLayout.setEnabled(abs == 0.0f);
        }
    }
}

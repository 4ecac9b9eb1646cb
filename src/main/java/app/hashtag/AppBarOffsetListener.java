/*
 * Adjusts the hashtag screen's header as its app bar collapses. Each new vertical offset becomes a
 * collapse fraction, from 0 when expanded to 1 when fully collapsed. That fraction sizes, places
 * and fades the title, flips the icon and follow-badge colors at the halfway point, re-centres the
 * info block and allows pull-to-refresh only when the bar is fully expanded. The fragment's
 * selectedIndex field holds the last offset seen, so repeated offsets do no work.
 */
package app.hashtag;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import app.databinding.FragmentHashtagBinding;
import app.ui.util.ImageViewUtilsKt;

import com.google.android.material.appbar.AppBarLayout;

import tw.welvivel.miin.R;

// Fades in the collapsed title and switches icon colors as the app bar collapses.
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HashtagFragment owner;

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        HashtagFragment fragment = owner;
        if (offset != fragment.selectedIndex) {
            fragment.selectedIndex = offset;
            int height = layout.getHeight();
            // The collapsible distance is the bar's height minus the toolbar's. For example, a 600
            // px bar with a 150 px toolbar gives a range of 450, and an offset of -225 gives a
            // fraction of 0.5.
            int range = height - fragment.getBinding().toolbar.getHeight();
            float fraction = Math.abs((float) offset / range);
            fragment.getBinding().title.setHeight((int) (((Number) fragment.contentHeight.getValue()).intValue() * fraction));
            View title = fragment.getBinding().title;
            float contentY = ((Number) fragment.contentY.getValue()).floatValue();
            int contentHeight = ((Number) fragment.contentHeight.getValue()).intValue();
            // The title grows upward while its bottom edge stays at contentY + contentHeight. With
            // contentHeight 100 and a fraction of 0.5, the height is 50 and y is contentY + 50.
            title.setY(contentY + (contentHeight - (int) (contentHeight * fraction)));
            fragment.getBinding().title.setAlpha(fraction);
            AppCompatImageView ivShare = fragment.getBinding().ivShare;
            double d = fraction;
            int iconColor = R.color.userPageIcon;
            ImageViewUtilsKt.setTintColor(ivShare, d > 0.5 ? R.color.userPageIcon : R.color.pureWhite);
            ImageView iconBack = fragment.getBinding().iconBack;
            ImageViewUtilsKt.setTintColor(iconBack, d > 0.5 ? R.color.userPageIcon : R.color.pureWhite);
            ImageView ivMore = fragment.getBinding().ivMore;
            ImageViewUtilsKt.setTintColor(ivMore, d > 0.5 ? R.color.userPageIcon : R.color.pureWhite);
            TextView tvFollowState = fragment.getBinding().tvFollowState;
            // The follow badge is the inverse of the icons: white text on an icon-colored
            // background past the halfway point, and icon-colored text on white before it.
            int textColor = d > 0.5 ? R.color.pureWhite : R.color.userPageIcon;
            Resources resources = tvFollowState.getResources();
            tvFollowState.setTextColor(ResourcesCompat.getColor(resources, textColor, null));
            fragment.getBinding().tvFollowState.getBackground().mutate().setTint(ResourcesCompat.getColor(fragment.requireContext().getResources(), !(d > 0.5) ? R.color.pureWhite : iconColor, null));
            View layoutInfo = fragment.getBinding().layoutInfo;
            // Keeps the info block midway between the bar's visible bottom and the root's height.
            // With a root of 1000, a range of 450 and an offset of -225, y is 612.5.
            layoutInfo.setY((fragment.getBinding().rootView.getHeight() + range + offset) / 2.0F);
            // Pull-to-refresh works only while the bar is fully expanded, so a downward swipe on a
            // collapsed header is not taken as a refresh.
            fragment.getBinding().refreshLayout.setEnabled(fraction == 0.0F);
        }
    }

    public AppBarOffsetListener(HashtagFragment owner) {
        this.owner = owner;
    }
}

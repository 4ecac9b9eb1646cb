package app.hashtag;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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
        // selectedIndex caches the last offset, so repeated callbacks with the same offset skip
        // all layout work.
        if (offset != fragment.selectedIndex) {
            fragment.selectedIndex = offset;
            int height = layout.getHeight();
            // Range is the collapsible distance. The offset runs from 0 when expanded to minus
            // range when collapsed, so fraction goes from 0 to 1. For example, height 600 and
            // toolbar 150 give range 450, and offset -225 gives 0.5.
            int range = height - ((FragmentHashtagBinding) fragment.binding).toolbar.getHeight();
            float fraction = Math.abs((float) offset / range);
            ((FragmentHashtagBinding) fragment.binding).title.setHeight((int) (((Number) fragment.contentHeight.getValue()).intValue() * fraction));
            View title = ((FragmentHashtagBinding) fragment.binding).title;
            float contentY = ((Number) fragment.contentY.getValue()).floatValue();
            int contentHeight = ((Number) fragment.contentHeight.getValue()).intValue();
            // Keeps the title's bottom edge fixed at contentY plus contentHeight as its height
            // changes.
            title.setY(contentY + (contentHeight - ((FragmentHashtagBinding) fragment.binding).title.getHeight()));
            ((FragmentHashtagBinding) fragment.binding).title.setAlpha(fraction);
            AppCompatImageView ivShare = ((FragmentHashtagBinding) fragment.binding).ivShare;
            double d = fraction;
            int iconColor = R.color.userPageIcon;
            // Icons switch color only once past halfway. Exactly 0.5 stays white.
            ImageViewUtilsKt.setTintColor(ivShare, d > 0.5 ? R.color.userPageIcon : R.color.pureWhite);
            ImageView iconBack = ((FragmentHashtagBinding) fragment.binding).iconBack;
            ImageViewUtilsKt.setTintColor(iconBack, d > 0.5 ? R.color.userPageIcon : R.color.pureWhite);
            ImageView ivMore = ((FragmentHashtagBinding) fragment.binding).ivMore;
            ImageViewUtilsKt.setTintColor(ivMore, d > 0.5 ? R.color.userPageIcon : R.color.pureWhite);
            TextView tvFollowState = ((FragmentHashtagBinding) fragment.binding).tvFollowState;
            int textColor = d > 0.5 ? R.color.userPageIcon : R.color.pureWhite;
            Resources resources = tvFollowState.getResources();
            tvFollowState.setTextColor(x0.d_2.b_2.a(resources, textColor, null));
            ((FragmentHashtagBinding) fragment.binding).tvFollowState.getBackground().setTint(x0.d_2.b_2.a(fragment.b4(), !(d > 0.5) ? R.color.pureWhite : iconColor, null));
            View layoutInfo = ((FragmentHashtagBinding) fragment.binding).layoutInfo;
            // Example: root 1000, range 450, offset 0 puts the info at 725. Fully collapsed at
            // offset -450, it sits at 500.
            layoutInfo.setY((((FragmentHashtagBinding) fragment.binding).rootView.getHeight() + range + offset) / 2.0F);
            ((FragmentHashtagBinding) fragment.binding).refreshLayout.setEnabled(fraction == 0.0F);
        }
    }

    public AppBarOffsetListener(HashtagFragment owner) {
        this.owner = owner;
    }
}

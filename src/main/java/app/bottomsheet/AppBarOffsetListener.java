package app.bottomsheet;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import app.ner.databinding.NerFragmentBinding;

import app.ui.util.ImageViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NerFragment owner;

    public AppBarOffsetListener(NerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout abl, int n) {
        NerFragment playerFragment = this.owner;
        NerFragment.Companion companion = NerFragment.Companion;
        Intrinsics.checkNotNullParameter(playerFragment, "this$0");

        // Repeated offsets are skipped, so the header updates only when the offset actually
        // changes.
        if(n != playerFragment.lastPosition) {
            playerFragment.lastPosition = n;
            int height = abl.getHeight();
            NerFragmentBinding binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);

            // rate is the collapsed fraction. With offset -150, app bar height 400 and toolbar
            // height 100, rate = 150/300 = 0.5. If the app bar is no taller than the toolbar,
            // float division gives infinity or NaN, not an exception.
            float rate = Math.abs(n / (float) (height - ((NerFragmentBinding) binding).toolbar.getHeight()));
            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((NerFragmentBinding) binding).toolbarTitle.setHeight((int) (((Number) playerFragment.headerHeight.getValue()).intValue() * rate));
            binding = (NerFragmentBinding) playerFragment.binding;

            Intrinsics.checkNotNull(binding);
            View toolbarTitle = binding.toolbarTitle;
            float headerY = ((Number) playerFragment.headerY.getValue()).floatValue();
            int headerHeight = ((Number) playerFragment.headerHeight.getValue()).intValue();
            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            // Keeps the title's bottom edge at headerY + headerHeight.
            toolbarTitle.setY(headerY + (headerHeight - ((NerFragmentBinding) binding).toolbarTitle.getHeight()));

            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((NerFragmentBinding) binding).toolbarTitle.setAlpha(rate);

            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            ImageView ivShare = ((NerFragmentBinding) binding).ivShare;
            Intrinsics.checkNotNullExpressionValue(ivShare, "ivShare");
            // Past half collapse the icons take the userPageIcon tint, otherwise pureWhite; the
            // back icon below follows the same rule.
            ImageViewUtilsKt.setTintColor(ivShare, (rate > 0.5) ? R.color.userPageIcon : R.color.pureWhite);

            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            ImageView iconBack = ((NerFragmentBinding) binding).iconBack;
            Intrinsics.checkNotNullExpressionValue(iconBack, "iconBack");
            ImageViewUtilsKt.setTintColor(iconBack, (rate > 0.5) ?  R.color.userPageIcon : R.color.pureWhite);

            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((NerFragmentBinding) binding).layoutExpandDefaultInfo.setAlpha(Math.max(0f, 1 - rate));

            binding = (NerFragmentBinding) playerFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((NerFragmentBinding) binding).swipeRefreshLayout.setEnabled(rate == 0f);
        }
    }
}

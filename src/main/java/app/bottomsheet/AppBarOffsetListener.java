/*
 * Drives NerFragment's collapsing-header effects as its AppBarLayout scrolls. Each new offset
 * becomes a collapse rate from 0 to 1. That rate sizes, moves and fades the toolbar title,
 * switches the share and back icon tints, fades the expanded info block and toggles
 * pull-to-refresh. The fragment supplies the last seen offset and the header height and Y that the
 * title is placed against. Its binding must exist whenever offsets arrive, because each getBinding
 * result is null-checked and throws otherwise.
 */
package app.bottomsheet;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import tw.welvivel.miin.ner.databinding.FragmentNerBinding;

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

        // Repeated offsets are skipped. AppBarLayout reports 0 when fully expanded and negative
        // values as it collapses.
        if(n != playerFragment.getLastPosition()) {
            playerFragment.setLastPosition(n);
            int height = abl.getHeight();
            FragmentNerBinding binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);

            // Example: an app bar of 600 px, a toolbar of 100 px and an offset of -250 give a rate
            // of 0.5; abs turns the negative ratio positive.
            float rate = Math.abs(n / (float) (height - binding.toolbar.getHeight()));
            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.title.setHeight((int) (playerFragment.getHeaderHeight() * rate));
            binding = playerFragment.getBinding();

            Intrinsics.checkNotNull(binding);
            View toolbarTitle = binding.title;
            float headerY = playerFragment.getHeaderY();
            int headerHeight = playerFragment.getHeaderHeight();
            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            // Aligns the title's bottom with the header's bottom: a header height of 200 and a
            // title height of 100 put the title at headerY + 100.
            toolbarTitle.setY(headerY + (headerHeight - binding.title.getHeight()));

            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.title.setAlpha(rate);

            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            ImageView ivShare = binding.ivShare;
            Intrinsics.checkNotNullExpressionValue(ivShare, "ivShare");
            // Icons switch to the dark colour only once the header is past half collapsed; at
            // exactly 0.5 they stay white.
            ImageViewUtilsKt.setTintColor(ivShare, (rate > 0.5) ? R.color.userPageIcon : R.color.pureWhite);

            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            ImageView iconBack = binding.iconBack;
            Intrinsics.checkNotNullExpressionValue(iconBack, "iconBack");
            ImageViewUtilsKt.setTintColor(iconBack, (rate > 0.5) ?  R.color.userPageIcon : R.color.pureWhite);

            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.layoutExpandDefaultInfo.setAlpha(Math.max(0f, 1 - rate));

            binding = playerFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            // Refresh is allowed only at rate 0, the fully expanded state.
            binding.swipeRefreshLayout.setEnabled(rate == 0f);
        }
    }
}

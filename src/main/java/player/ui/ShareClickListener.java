package player.ui;

import android.view.View;

import app.model2.Quote;
import app.navigation2.SettingsNavigator;
import app.ui.binding4.ImageViewBinding;
import com.google.android.exoplayer2.c0_2;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.R;

/**
 * Holds the quote to share; with a null quote a click does nothing at all.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Quote shareData;

    public final ImageViewFragment fragment;

    public final ImageViewBinding binding;

    public ShareClickListener(Quote quote, ImageViewFragment imageViewFragment, ImageViewBinding imageViewBinding) {
        this.shareData = quote;
        this.fragment = imageViewFragment;
        this.binding = imageViewBinding;
    }

    @Override
    public final void onClick(View view) {
        Quote quote = this.shareData;
        ImageViewFragment this$0 = this.fragment;
        ImageViewBinding this_with = this.binding;
        ImageViewFragment.Companion companion = ImageViewFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        if (quote != null) {
            c0_2 player = this$0.player;
            if (player != null) {
                // H(false) and the play icon come before the dialog opens, the same pair the play
                // toggle uses.
                player.H(false);
            }
            this_with.playButton.setImageResource(R.drawable.ic_post_play);
            SettingsNavigator settingsNavigator = this$0.shareDialogNavigator;
            // An uninitialized shareDialogNavigator throws here, after the player and icon have
            // already changed.
            if (settingsNavigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shareDialogNavigator");
                throw null;
            }
            // The mask 60 is 4+8+16+32, marking the third to sixth arguments as defaulted, so the
            // three nulls and false take their defaults.
            SettingsNavigator.DefaultImpls.showShareDialog$default(settingsNavigator, this$0.requireHost(), quote, null, null, null, false, 60, null);
        }
    }
}

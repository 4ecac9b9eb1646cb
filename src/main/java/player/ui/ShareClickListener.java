/*
 * Starts the share flow for a media item from the viewer dialog. A click with no quote does
 * nothing. Otherwise the click pauses the fragment's player, sets the control icon to play, and
 * passes the quote to the navigator from the fragment's repository, together with the parent
 * fragment manager.
 */
package player.ui;

import android.view.View;

import app.model2.Quote;
import app.navigation2.SettingsNavigator;
import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.common.databinding.DialogFragmentImageViewBinding;
import tw.welvivel.miin.R;

public final class ShareClickListener implements View.OnClickListener {
    public final Quote shareData;

    public final ImageViewFragment fragment;

    public final DialogFragmentImageViewBinding binding;

    public ShareClickListener(Quote quote, ImageViewFragment imageViewFragment, DialogFragmentImageViewBinding imageViewBinding) {
        this.shareData = quote;
        this.fragment = imageViewFragment;
        this.binding = imageViewBinding;
    }

    @Override
    public final void onClick(View view) {
        Quote quote = this.shareData;
        ImageViewFragment this$0 = this.fragment;
        DialogFragmentImageViewBinding this_with = this.binding;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        if (quote != null) {
            SimpleExoPlayer player = this$0.player;
            // A missing player is skipped, but the icon is still set to play.
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            this_with.playerControl.setImageResource(R.drawable.ic_post_play);
            // An uninitialized repository throws here, after the player and icon have already changed.
            SettingsNavigator settingsNavigator = this$0.getRepository();
            // Only the fragment manager and the quote carry values; the remaining filter arguments
            // are passed as null and false.
            settingsNavigator.filter(this$0.getParentFragmentManager(), quote, null, null, null, false);
        }
    }
}

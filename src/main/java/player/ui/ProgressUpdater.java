/*
 * Refreshes the video position display once. It copies the player's current position into the
 * fragment, shows it as formatted text, and moves the seek slider to it. While the player is still
 * playing, it posts a new instance to the fragment's handler after 100 ms. The updates therefore
 * form a self-rescheduling loop that stops on its own when playback pauses or the player is gone.
 */
package player.ui;

import app.analytics2.AnalyticsHelpers;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.common.databinding.DialogFragmentImageViewBinding;

public final class ProgressUpdater implements Runnable {
    public final ImageViewFragment fragment;

    public ProgressUpdater(ImageViewFragment imageViewFragment) {
        this.fragment = imageViewFragment;
    }

    @Override
    public final void run() {
        ImageViewFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SimpleExoPlayer exoPlayer = this$0.player;
        if (exoPlayer != null) {
            this$0.currentPosition = Long.valueOf(exoPlayer.getCurrentPosition());
            DialogFragmentImageViewBinding viewBinding = this$0.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            viewBinding.tvPosition.setText(this$0.currentPosition != null ? AnalyticsHelpers.formatDuration(this$0.currentPosition.longValue()) : null);
            DialogFragmentImageViewBinding viewBinding2 = this$0.getBinding();
            Intrinsics.checkNotNull(viewBinding2);
            Slider slider = viewBinding2.sbPosition;
            DialogFragmentImageViewBinding viewBinding3 = this$0.getBinding();
            Intrinsics.checkNotNull(viewBinding3);
            // The value is capped at the slider's maximum, because Slider rejects values outside
            // its range. For example, a position of 61000 with valueTo 60000 sets the slider to
            // 60000.
            slider.setValue(Math.min(viewBinding3.sbPosition.getValueTo(), this$0.currentPosition != null ? this$0.currentPosition.longValue() : 0.0f));
            SimpleExoPlayer playbackState = this$0.player;
            boolean isPlaying = playbackState != null && playbackState.isPlaying();
            // Keep refreshing the position while playback continues.
            if (isPlaying) {
                // A 100 ms delay gives about ten updates per second.
                this$0.handler.postDelayed(new ProgressUpdater(this$0), 100L);
            }
        }
    }
}

package player.ui;

import androidx.viewbinding.ViewBinding;
import app.analytics2.AnalyticsHelpers;
import app.ui.binding4.ImageViewBinding;
import com.google.android.exoplayer2.c0_2;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Syncs the position label and slider from the player on each run. With no player nothing updates
 * and no rerun is scheduled.
 */
public final class ProgressUpdater implements Runnable {
    public final ImageViewFragment fragment;

    public ProgressUpdater(ImageViewFragment imageViewFragment) {
        this.fragment = imageViewFragment;
    }

    @Override
    public final void run() {
        ImageViewFragment this$0 = this.fragment;
        ImageViewFragment.Companion companion = ImageViewFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        c0_2 exoPlayer = this$0.player;
        if (exoPlayer != null) {
            this$0.currentPosition = Long.valueOf(exoPlayer.n0());
            ViewBinding viewBinding = this$0.binding;
            Intrinsics.checkNotNull(viewBinding);
            ((ImageViewBinding) viewBinding).positionText.setText(this$0.currentPosition != null ? AnalyticsHelpers.formatDuration(this$0.currentPosition.longValue()) : null);
            ViewBinding viewBinding2 = this$0.binding;
            Intrinsics.checkNotNull(viewBinding2);
            Slider slider = ((ImageViewBinding) viewBinding2).progressSlider;
            ViewBinding viewBinding3 = this$0.binding;
            Intrinsics.checkNotNull(viewBinding3);
            // Capped at valueTo so the slider never gets a value past its end; position 9500 with
            // valueTo 9000 shows 9000.
            slider.setValue(Math.min(((ImageViewBinding) viewBinding3).progressSlider.getValueTo(), this$0.currentPosition != null ? this$0.currentPosition.longValue() : 0.0f));
            com.google.android.exoplayer2.d_2 playbackState = this$0.player;
            boolean isPlaying = playbackState != null && tw.welvivel.miin.R();
            // Keep refreshing the position while playback continues.
            if (isPlaying) {
                // Each run schedules at most one successor 100 ms later, so a single chain gives
                // about ten updates per second and stops once the check is false.
                this$0.handler.postDelayed(new ProgressUpdater(this$0), 100L);
            }
        }
    }
}

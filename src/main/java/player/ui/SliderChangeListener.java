/*
 * Keeps playback and the position label in step with the seek slider. A drag by the user seeks the
 * fragment's player to the slider value and records it as the current position. A programmatic
 * change only wraps the slider back to 0 when it reaches the end. In both cases the label is
 * redrawn from the slider's final value.
 */
package player.ui;

import app.analytics2.AnalyticsHelpers;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.common.databinding.DialogFragmentImageViewBinding;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final ImageViewFragment fragment;

    public SliderChangeListener(ImageViewFragment imageViewFragment) {
        this.fragment = imageViewFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        ImageViewFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        if (!fromUser) {
            // When an update reaches valueTo, the thumb is reset, so the label below shows 0
            // rather than the end time.
            if (value == slider.getValueTo()) {
                slider.setValue(0.0f);
            }
        } else {
            // Slider values are fractional and the cast truncates them; for example, 1500.9
            // becomes 1500.
            Long position = (long) value;
            this$0.currentPosition = position;
            SimpleExoPlayer basePlayer = this$0.player;
            if (basePlayer != null) {
                basePlayer.seekTo(position != null ? position.longValue() : 0L);
            }
        }
        DialogFragmentImageViewBinding viewBinding = this$0.getBinding();
        Intrinsics.checkNotNull(viewBinding);
        // The slider is read again rather than using value, because the wrap above may have
        // changed it.
        viewBinding.tvPosition.setText(AnalyticsHelpers.formatDuration((int) slider.getValue()));
    }
}

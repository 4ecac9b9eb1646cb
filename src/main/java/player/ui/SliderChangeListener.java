package player.ui;

import androidx.viewbinding.ViewBinding;
import app.analytics2.AnalyticsHelpers;
import app.ui.binding4.ImageViewBinding;
import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final ImageViewFragment fragment;

    public SliderChangeListener(ImageViewFragment imageViewFragment) {
        this.fragment = imageViewFragment;
    }

    @Override
    public final void onValueChange(Object source, float value, boolean fromUser) {
        ImageViewFragment this$0 = this.fragment;
        Slider slider = (Slider) source;
        ImageViewFragment.Companion companion = ImageViewFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Programmatic changes only wrap around: reaching valueTo resets the slider to 0. Only
        // user changes seek.
        if (!fromUser) {
            if (value == slider.getValueTo()) {
                slider.setValue(0.0f);
            }
        } else {
            // The cast drops the fraction, so 1234.9 becomes 1234.
            Long position = (long) value;
            this$0.currentPosition = position;
            com.google.android.exoplayer2.d_2 basePlayer = this$0.player;
            if (basePlayer != null) {
                basePlayer.r0(position != null ? position.longValue() : 0L, 5);
            }
        }
        // The label is refreshed on both paths, from the slider's value after any reset.
        ViewBinding viewBinding = this$0.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((ImageViewBinding) viewBinding).positionText.setText(AnalyticsHelpers.formatDuration((int) slider.getValue()));
    }
}

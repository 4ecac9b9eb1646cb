/*
 * Groups the views of one sent voice-message row so a view holder can reach them as public fields.
 * Nothing is looked up or checked: the constructor stores whatever views it is given, null
 * included, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the sender-side voice message row (item_audio_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class AudioViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cvRedo;
    public final ImageView playIcon;
    public final LinearLayout playButton;
    public final LottieAnimationView progressBar;
    public final TextView duration;
    public final TextView tvCaption;
    public final TextView tvDate;
    public final TextView tvState;
    public final TextView timeText;
    public final TextView tvTranslate;
    public final View vBar;

    /**
     * Parameters follow the alphabetical order of the view ids, but several fields are renamed:
     * ivPlay becomes playIcon, llAudioContainer becomes playButton, playVisualization becomes
     * progressBar, tvAudioDuration becomes duration and tvTime becomes timeText. Swapping two
     * adjacent TextView arguments still compiles, but the text lands in the wrong view.
     */
    public AudioViewBinding(ConstraintLayout rootView, CardView cvRedo, ImageView ivPlay, LinearLayout llAudioContainer, LottieAnimationView playVisualization, TextView tvAudioDuration, TextView tvCaption, TextView tvDate, TextView tvState, TextView tvTime, TextView tvTranslate, View vBar) {
        this.rootView = rootView;
        this.cvRedo = cvRedo;
        this.playIcon = ivPlay;
        this.playButton = llAudioContainer;
        this.progressBar = playVisualization;
        this.duration = tvAudioDuration;
        this.tvCaption = tvCaption;
        this.tvDate = tvDate;
        this.tvState = tvState;
        this.timeText = tvTime;
        this.tvTranslate = tvTranslate;
        this.vBar = vBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Groups the views of one received voice-message row so a view holder can reach them as public
 * fields. The constructor stores the given views as they are, with no lookup and no null check,
 * and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the other-side voice message row (item_other_audio_view_holder). FeedAdapter looks the views up itself
 * and passes them in; the fields carry the names the holder reads.
 */
public final class CommentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView playIcon;
    public final LinearLayout playButton;
    public final LottieAnimationView audioProgress;
    public final TextView durationText;
    public final TextView captionText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView translateText;
    public final View vBar;

    /**
     * Parameters are in alphabetical id order, while the fields are renamed: ivPlay becomes
     * playIcon, llAudioContainer becomes playButton, playVisualization becomes audioProgress,
     * tvAudioDuration becomes durationText, tvCaption becomes captionText, tvDate becomes
     * dateText, tvTime becomes timeText and tvTranslate becomes translateText. Five TextView
     * parameters sit side by side, so an order slip compiles unnoticed.
     */
    public CommentBinding(ConstraintLayout rootView, AppCompatImageView ivPlay, LinearLayout llAudioContainer, LottieAnimationView playVisualization, TextView tvAudioDuration, TextView tvCaption, TextView tvDate, TextView tvTime, TextView tvTranslate, View vBar) {
        this.rootView = rootView;
        this.playIcon = ivPlay;
        this.playButton = llAudioContainer;
        this.audioProgress = playVisualization;
        this.durationText = tvAudioDuration;
        this.captionText = tvCaption;
        this.dateText = tvDate;
        this.timeText = tvTime;
        this.translateText = tvTranslate;
        this.vBar = vBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Refreshes the voice player's controls from the recorder's state, then reschedules itself while
 * playback continues. Each run reads the owner's recorder, binding, amplitudes and main handler.
 * While playing, it shows the stop icon, the progress fraction and a countdown of the time left.
 * Otherwise it shows the play icon, clears the progress, and shows the timestamp only when
 * recorded amplitudes exist. A fresh instance is posted 200 ms later only if the recorder still
 * reports playing, so the loop ends by itself once playback stops.
 */
package app.playback;

import android.view.View;

import app.analytics2.AnalyticsHelpers;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.R;

public final class PlaybackTickRunnable implements Runnable {
    public final VoiceViewHolder owner;

    public PlaybackTickRunnable(VoiceViewHolder postDetailFragment) {
        this.owner = postDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VoiceViewHolder postDetailFragment = this.owner;
        Intrinsics.checkNotNullParameter(postDetailFragment, "this$0");
        if (postDetailFragment.recorder.getPlaying()) {
            postDetailFragment.binding.helpIcon.setImageResource(R.drawable.mini_player_action_stop);
            // Progress is position over duration, e.g. position 30 with duration 120 gives 0.25;
            // the cast forces floating division so the fraction is not truncated.
            double ratio = postDetailFragment.recorder.getPosition() / ((double) postDetailFragment.recorder.getDuration());
            postDetailFragment.binding.progress.setProgress(ratio);
            StringBuilder remaining = new StringBuilder("-");
            // The time left is duration minus position in milliseconds, e.g. 90000 − 30000 =
            // 60000, shown after a leading minus sign as a countdown.
            remaining.append(AnalyticsHelpers.formatDuration((long) (postDetailFragment.recorder.getDurationMillis() - postDetailFragment.recorder.getPositionMillis())));
            postDetailFragment.binding.statusText.setText(remaining.toString());
            View view = postDetailFragment.binding.statusText;
            Intrinsics.checkNotNullExpressionValue(view, "tvPlaybackTimer");
            view.setVisibility(0);
            View view2 = postDetailFragment.binding.timestamp;
            Intrinsics.checkNotNullExpressionValue(view2, "timestamp");
            view2.setVisibility(8);
        } else {
            postDetailFragment.binding.helpIcon.setImageResource(R.drawable.mini_player_action_play);
            // -1 is the progress value used whenever nothing is playing; ResetClickListener sets
            // the same value.
            postDetailFragment.binding.progress.setProgress(-1.0d);
            View view3 = postDetailFragment.binding.statusText;
            Intrinsics.checkNotNullExpressionValue(view3, "tvPlaybackTimer");
            view3.setVisibility(8);
            View view4 = postDetailFragment.binding.timestamp;
            Intrinsics.checkNotNullExpressionValue(view4, "timestamp");
            view4.setVisibility(!postDetailFragment.amplitudes.isEmpty() ? 0 : 8);
        }
        // Playing is checked again after the views are updated, and only then is a successor
        // posted, so each tick schedules at most one more.
        if (postDetailFragment.recorder.getPlaying()) {
            postDetailFragment.mainHandler.postDelayed(new PlaybackTickRunnable(postDetailFragment), 200L);
        }
    }
}

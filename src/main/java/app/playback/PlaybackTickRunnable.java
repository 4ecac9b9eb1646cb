package app.playback;

import android.view.View;

import app.analytics2.AnalyticsHelpers;
import app.text.StringBuilders;
import tw.welvivel.miin.R;

/**
 * One refresh tick; while the recorder is playing it reposts a fresh copy of itself every 200 ms,
 * so the loop ends once playback stops.
 */
public final class PlaybackTickRunnable implements Runnable {
    public final VoiceViewHolder owner;

    public PlaybackTickRunnable(VoiceViewHolder postDetailFragment) {
        this.owner = postDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VoiceViewHolder postDetailFragment = this.owner;
        rk.l_2.g(postDetailFragment, "this$0");
        if (postDetailFragment.recorder.isPlaying) {
            postDetailFragment.binding.helpIcon.setImageResource(R.drawable.mini_player_action_stop);
            // Fraction played, e.g. position 1500 of duration 6000 gives 0.25.
            double ratio = postDetailFragment.recorder.getPosition() / ((double) postDetailFragment.recorder.getDuration());
            postDetailFragment.binding.progress.setProgress(ratio);
            StringBuilder remaining = StringBuilders.of('-');
            // Remaining time is duration minus position, truncated to a long and shown with a
            // leading minus.
            remaining.append(AnalyticsHelpers.formatDuration((long) (((double) postDetailFragment.recorder.getDuration()) - postDetailFragment.recorder.getPosition())));
            postDetailFragment.binding.statusText.setText(remaining.toString());
            View view = postDetailFragment.binding.statusText;
            rk.l_2.f(view, "tvPlaybackTimer");
            view.setVisibility(0);
            View view2 = postDetailFragment.binding.timerText;
            rk.l_2.f(view2, "timestamp");
            view2.setVisibility(8);
        } else {
            postDetailFragment.binding.helpIcon.setImageResource(R.drawable.mini_player_action_play);
            postDetailFragment.binding.progress.setProgress(-1.0d);
            View view3 = postDetailFragment.binding.statusText;
            rk.l_2.f(view3, "tvPlaybackTimer");
            view3.setVisibility(8);
            View view4 = postDetailFragment.binding.timerText;
            rk.l_2.f(view4, "timestamp");
            // 0 is VISIBLE and 8 is GONE; the recording timer shows only if amplitudes exist.
            view4.setVisibility(!postDetailFragment.amplitudes.isEmpty() ? 0 : 8);
        }
        if (postDetailFragment.recorder.isPlaying) {
            postDetailFragment.mainHandler.postDelayed(new PlaybackTickRunnable(postDetailFragment), 200L);
        }
    }
}

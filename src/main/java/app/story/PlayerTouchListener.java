/*
 * Handles touches on a story video. A touch with two or more pointers sets the holder's enabled
 * flag. It then asks the hosting MediaLoader context to set up the player with a media source
 * built from the URI, the pinch midpoint and a ResetFlagAction for the holder. A release while the
 * flag is false toggles playback: a playing player pauses and shows its controls, and anything
 * else plays and hides them.
 */
package app.story;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

import app.story2.MediaLiveData;
import app.ui.MediaLoader;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final MediaLiveData mediaLiveData;
    public final PlayerViewHolder holder;

    public PlayerTouchListener(PlayerViewHolder playerViewHolder, MediaLiveData liveData) {
        this.holder = playerViewHolder;
        this.mediaLiveData = liveData;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerViewHolder playerViewHolder = this.holder;
        MediaLiveData liveData = this.mediaLiveData;
        if (motionEvent.getPointerCount() >= 2) {
            // While this flag is set, releasing a finger does not toggle playback, so ending a
            // pinch does not also pause or play the video.
            playerViewHolder.setEnabled(true);
            float divisor = 2.0f;
            PointF pointF = new PointF((motionEvent.getX(1) + motionEvent.getX(0)) / divisor, (motionEvent.getY(1) + motionEvent.getY(0)) / divisor);
            Context context = view.getContext();
            MediaLoader mediaLoader = null;
            if (context instanceof MediaLoader) {
                mediaLoader = (MediaLoader) context;
            }
            if (mediaLoader != null) {
                PlayerView playerView = playerViewHolder.getBinding().includeView.playerView;
                mediaLoader.setupPlayer(playerView, playerViewHolder.getItemClick().createMediaSource(liveData.uri), pointF, new ResetFlagAction(playerViewHolder));
            }
        }
        // getAction returns ACTION_UP only when the last finger lifts; secondary fingers report
        // ACTION_POINTER_UP.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !playerViewHolder.isEnabled()) {
            com.google.android.exoplayer2.BasePlayer basePlayer = playerViewHolder.getPlayer();
            // A null player counts as not playing and takes the else branch, which null-checks the
            // player again before playing.
            if (basePlayer != null && basePlayer.isPlaying()) {
                com.google.android.exoplayer2.SimpleExoPlayer player = playerViewHolder.getPlayer();
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                View view2 = playerViewHolder.getBinding().includeView.playerControl;
                view2.setVisibility(0);
            } else {
                com.google.android.exoplayer2.SimpleExoPlayer player2 = playerViewHolder.getPlayer();
                if (player2 != null) {
                    player2.setPlayWhenReady(true);
                }
                View view3 = playerViewHolder.getBinding().includeView.playerControl;
                view3.setVisibility(8);
            }
        }
        // Consuming every event keeps the whole gesture with this listener.
        return true;
    }
}

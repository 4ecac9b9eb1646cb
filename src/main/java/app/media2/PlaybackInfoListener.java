/*
 * Finishes a video's start-up once the player reports that rendering has begun. It marks the
 * ChannelBlockState as started, applies a seek and a pause that were deferred until then, and
 * fades the cover view out.
 */
package app.media2;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;

import java.util.Objects;

public final class PlaybackInfoListener implements MediaPlayer.OnInfoListener {
    public final ChannelBlockState state;

    public PlaybackInfoListener(ChannelBlockState chat_bubble_owner_item) {
        this.state = chat_bubble_owner_item;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        ChannelBlockState chat_bubble_owner_item = this.state;
        // A null state throws NullPointerException here on every info event.
        Objects.requireNonNull(chat_bubble_owner_item);
        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
        if (i != 3) {
            // Other info codes are left unhandled by returning false.
            return false;
        }
        chat_bubble_owner_item.renderingStarted = true;
        // A deferred seek runs only with a non-negative position. Afterwards seekPosition is reset
        // to -1 and the flag is cleared, so a later rendering-start event does not repeat it.
        if (chat_bubble_owner_item.pendingSeek && chat_bubble_owner_item.seekPosition >= 0) {
            chat_bubble_owner_item.videoView.seekTo(chat_bubble_owner_item.seekPosition);
            chat_bubble_owner_item.seekPosition = -1;
            chat_bubble_owner_item.pendingSeek = false;
        }
        if (chat_bubble_owner_item.pendingPause) {
            chat_bubble_owner_item.videoView.pause();
            chat_bubble_owner_item.pendingPause = false;
        }
        // Only a visible cover (0 is View.VISIBLE) is animated, from alpha 1 to 0 over 400 ms; its
        // visibility setting itself is left unchanged.
        if (chat_bubble_owner_item.coverView.getVisibility() != 0) {
            return true;
        }
        ObjectAnimator.ofFloat(chat_bubble_owner_item.coverView, "alpha", 1.0f, 0.0f).setDuration(400L).start();
        return true;
    }
}

/*
 * Reveals the fullscreen and sound buttons of a story video once ExoPlayer reports playback state
 * 3, Player.STATE_READY. Other states leave them unchanged, and nothing here hides them again.
 */
package app.story

import android.view.View
import com.google.android.exoplayer2.Player
import app.binding.StoryImageBinding

class PlayerStateListener(
    private val binding: StoryImageBinding,
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == 3) {
            binding.includeView.playerFullscreen.visibility = View.VISIBLE
            binding.includeView.playerSound.visibility = View.VISIBLE
        }
    }
}

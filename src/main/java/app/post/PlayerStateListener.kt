package app.post

import android.view.View
import app.databinding.PostImageBinding
import com.google.android.exoplayer2.Player

/**
 * Attached to each bound video holder; only the ended state is handled and other state changes are
 * ignored.
 */
class PlayerStateListener(
    private val holder: PostViewHolder,
    private val binding: PostImageBinding
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // Once playback has ended, reset the player and show the play control again
        if (state == Player.STATE_ENDED) {
            holder.player?.seekTo(0L)
            holder.player?.setPlayWhenReady(false)
            // The play control is shown again so the user can start the clip once more.
            binding.playerControl.visibility = View.VISIBLE
        }
    }
}

package app.ui.listeners

import android.view.View
import app.binding.StoryImageBinding
import app.story.PlayerViewHolder

/**
 * Toggles playback of a story video: a playing video pauses and shows the play control, a paused
 * one plays and hides it (as PlayerTouchListener does on a tap). kind is the dispatch code the rows
 * pass (4).
 */
class PlayControlClickListener(
    private val holder: PlayerViewHolder,
    private val binding: StoryImageBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val player = holder.player
        if (player != null && player.isPlaying) {
            player.playWhenReady = false
            binding.includeView.playerControl.visibility = View.VISIBLE
        } else {
            player?.playWhenReady = true
            binding.includeView.playerControl.visibility = View.GONE
        }
    }
}

package app.ui.listeners

import android.view.View
import app.story.PlayerViewHolder
import app.story2.MediaLiveData

/**
 * Hands a story video to the full-screen player at the current position, like
 * PlayMediaClickListener does for the expanded rows. kind is the dispatch code the rows pass (4).
 */
class FullscreenClickListener(
    private val holder: PlayerViewHolder,
    private val media: MediaLiveData,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.seekTo(media.uri.toString(), holder.player?.currentPosition ?: 0L)
    }
}

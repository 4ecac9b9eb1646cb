package app.darkmode

import android.net.Uri
import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Plays or stops the voice clip of a story comment row: a clip that is playing (isValid) is
 * stopped, another one is loaded into the page's player and started. kind is the dispatch code
 * the row passes (2).
 */
class ExploreController(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val audioUrl = holder.model.audioUrl
        if (holder.itemClick.isValid(audioUrl)) {
            holder.itemClick.resetPlayer()
        } else {
            holder.itemClick.createMediaSource(Uri.parse(audioUrl)).playWhenReady = true
        }
    }
}

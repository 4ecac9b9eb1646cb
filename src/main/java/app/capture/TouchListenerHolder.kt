package app.capture

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Shares the comment of a story comment row. kind is the dispatch code the row passes (2).
 */
class TouchListenerHolder(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.showShare(holder.model)
    }
}

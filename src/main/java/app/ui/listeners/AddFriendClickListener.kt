package app.ui.listeners

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Follows the author of a story comment row. kind is the dispatch code the row passes (3).
 */
class AddFriendClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.setFollowed(holder.model.userId.value, true)
    }
}

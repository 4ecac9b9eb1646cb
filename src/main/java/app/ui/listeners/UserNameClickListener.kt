package app.ui.listeners

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Opens the profile of the author of a story comment row. kind is the dispatch code the row
 * passes (3).
 */
class UserNameClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.openProfile(holder.model)
    }
}

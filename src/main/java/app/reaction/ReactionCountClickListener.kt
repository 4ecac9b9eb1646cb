package app.reaction

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Opens the list behind the reaction counter of a story comment row. kind is the dispatch code
 * the row passes (1).
 */
class ReactionCountClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.showUserStories(holder.model)
    }
}

package app.reaction

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * The reaction counter of a story comment row opens the comments sheet, where the comment's
 * reactions are. kind is the dispatch code the row passes (1).
 */
class ReactionCountClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.openComments(holder.model)
    }
}

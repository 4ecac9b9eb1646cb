package app.view

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Expands or collapses the text of a story comment longer than three lines. kind is the dispatch
 * code the row passes (3).
 */
class ViewClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.model.isExpanded = !holder.model.isExpanded
        holder.bindContent(holder.model.isExpanded)
    }
}

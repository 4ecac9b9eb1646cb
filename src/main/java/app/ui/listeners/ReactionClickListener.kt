package app.ui.listeners

import android.view.View
import app.story.StoryCommentViewHolder

/**
 * Toggles the viewer's reaction on a story comment row and rebinds the row with the new count.
 * StoryCommands has no call that sends it. kind is the dispatch code the row passes (3).
 */
class ReactionClickListener(
    private val holder: StoryCommentViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val model = holder.model
        model.myReaction = !model.myReaction
        model.reactionCount += if (model.myReaction) 1 else -1
        holder.bind(model)
    }
}

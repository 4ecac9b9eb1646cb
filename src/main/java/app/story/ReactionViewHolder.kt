/*
 * Recycler row holder that keeps a reaction binding and its story command handler.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.ReactionBinding
import app.story2.StoryCommands

class ReactionViewHolder(val binding: ReactionBinding, val itemClick: StoryCommands)
    : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}

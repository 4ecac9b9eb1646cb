/*
 * Recycler row holder that keeps an item binding and its story command handler.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.story2.StoryCommands

class ItemViewHolder(val binding: ItemBinding, val itemClick: StoryCommands)
    : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}

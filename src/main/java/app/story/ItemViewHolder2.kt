/*
 * Pairs a story item binding with its StoryCommands controller, and declares 0 as this holder's
 * view type.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoryItemBinding
import app.story2.StoryCommands

class ItemViewHolder2(val binding: StoryItemBinding, val controller: StoryCommands) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}

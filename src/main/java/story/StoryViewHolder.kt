/*
 * Keeps a story row's view binding and the controller its click listener calls.
 */
package story

import androidx.recyclerview.widget.RecyclerView
import ku.StoryItemBinding

class StoryViewHolder(val binding: StoryItemBinding, val controller: StoryController) : RecyclerView.ViewHolder(binding.root) {

    companion object{
        const val VIEW_TYPE= 0
    }
}

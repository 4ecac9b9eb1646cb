/*
 * Holds a row's view binding and the listener that the adapter's bind step uses for clicks.
 */
package app.story.comments

import androidx.recyclerview.widget.RecyclerView
import ku.StoryItemBinding

class StoryViewHolder(
    val binding: StoryItemBinding,
    val controller: StoryOpenListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}

/*
 * Row that carries a news adapter and a social adapter, both sharing this holder's StoryCommands.
 * Each is created on first access and then kept for the life of the holder.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.story.databinding.ItemNestedBinding
import app.story2.StoryCommands
import kotlin.lazy

class NestedAdapterHolder(val binding: ItemNestedBinding, val itemClick: StoryCommands) :
    RecyclerView.ViewHolder(binding.root) {

    val newsAdapter: NewsAdapter by lazy { NewsAdapter(itemClick) }
    val socialAdapter: SocialAdapter by lazy { SocialAdapter(itemClick) }

    companion object {
        val VIEW_TYPE = 0
    }

}

/*
 * Shows a feed item's NER tags in a nested list laid out by a FlexboxLayoutManager. Each bind
 * installs a new layout manager, reuses one NerCellAdapter created on first access, and submits
 * the item's tag list to it.
 */
package app.story

import com.google.android.flexbox.FlexboxLayoutManager
import app.story.databinding.ItemTagsBinding
import app.story2.FeedItem.NER as NerItem
import app.story2.StoryCommands
import app.ui.listeners.BindingViewHolder
import kotlin.lazy

class TagsHolder(
    val binding: ItemTagsBinding,
    val controller: StoryCommands
) : BindingViewHolder<NerItem>(binding) {

    val tagAdapter: NerCellAdapter by lazy { NerCellAdapter(controller) }

    override fun bind(data: NerItem) {
        // A fresh layout manager is made on every bind, replacing the one set on earlier binds of
        // this recycled holder.
        val manager = FlexboxLayoutManager(binding.root.context).apply {
            flexWrap = 1
            justifyContent = 0
        }

        binding.rvTags.apply {
            layoutManager = manager
            adapter = tagAdapter
        }
        // submitList diffs the new tags against those already shown, so the same adapter can serve
        // successive items.
        tagAdapter.submitList(data.ner)
    }
}

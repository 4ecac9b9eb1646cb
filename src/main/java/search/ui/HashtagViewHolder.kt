/*
 * Shows one hashtag search result: the query text, a formatted count line, and a click handler
 * that asks the controller to show that query as a search.
 */
package search.ui

import app.mapper.ContentItem
import app.ui.listeners.BindingViewHolder
import tw.welvivel.miin.R
import welvirex.LinearTextBinding

internal class HashtagViewHolder(private val binding: LinearTextBinding,
                                 val controller: SearchView2,

): BindingViewHolder<Any?>(binding){

    companion object {
        const val VIEW_TYPE = 0

    }

    override fun bind(data: Any?) {
        // Null, or a ContentItem other than a hashtag result, leaves the views as they were.
        val item = data as ContentItem?
        if(item is ContentItem.HashtagResult){
            val binding = binding as LinearTextBinding
            binding.secondaryText.text = item.query
            binding.primaryText.text =
                    binding.root.context.getString(R.string.search_hashtag_count, item.count)
            binding.root.setOnClickListener { controller.showSearchQuery(item.query) }
        }

    }


}

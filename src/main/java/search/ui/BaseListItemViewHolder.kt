/*
 * Base view holder wrapping a binding's root view; subclasses render one search result.
 */
package search.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mapper.SearchResultItem

abstract class BaseListItemViewHolder(binding: ViewBinding)
    : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(data: SearchResultItem)
}

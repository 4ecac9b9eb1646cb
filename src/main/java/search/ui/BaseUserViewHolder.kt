/*
 * Base view holder over a binding's root; subclasses render a single user info entry.
 */
package search.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.mapper.SearchResultItem

abstract class BaseUserViewHolder(binding: ViewBinding)
    : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(data: SearchResultItem.UserListItem.UserInfo)
}

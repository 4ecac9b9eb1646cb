/*
 * Wraps a pagination row's root view and keeps no reference to its binding.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.PaginationItemBinding

class PagingViewHolder(binding: PaginationItemBinding) : RecyclerView.ViewHolder(binding.root) {

}

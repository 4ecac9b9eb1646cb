/*
 * Binds a pagination row: for a paging item it tints the progress spinner and passes that item's
 * kind to the controller, so binding the row is what requests the next batch.
 */
package search.ui

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.mapper.ContentItem
import app.ui.listeners.BindingViewHolder
import app.ui.binding4.PaginationItemBinding
import tw.welvivel.miin.R

class LoadingViewHolder(private val binding: PaginationItemBinding, private val controller: ActionController) :
    BindingViewHolder<Any>(binding) {
    override fun bind(data: Any) {
        // The cast throws if data is not a ContentItem; other ContentItem kinds bind as no-ops.
        val paging = data as ContentItem
        when (paging) {
            is ContentItem.PagingItem -> {
                binding.progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.blue50))
                controller.onActionRequested(paging.type)
            }

            else -> {}
        }
    }
}

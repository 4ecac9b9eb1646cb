/*
 * Supplies the single DiffUtil callback that FeedAdapter uses to compare ContentItem lists.
 */
package search.ui

import androidx.recyclerview.widget.DiffUtil
import app.mapper.ContentItem

object FeedDiff {

    val diffCallback = ItemDiffCallback()

    class ItemDiffCallback : DiffUtil.ItemCallback<ContentItem>() {

        override fun areContentsTheSame(
            oldItem: ContentItem,
            newItem: ContentItem,
        ): Boolean {
            return oldItem == newItem
        }

        // Identity uses full equality, so an item whose contents change counts as a removal plus
        // an insertion rather than an in-place update.
        override fun areItemsTheSame(
            oldItem: ContentItem,
            newItem: ContentItem,
        ): Boolean {
            return oldItem == newItem
        }
    }
}

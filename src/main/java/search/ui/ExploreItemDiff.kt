package search.ui

import androidx.recyclerview.widget.DiffUtil
import app.mapper.SearchResultItem

internal object ExploreItemDiff {

    /**
     * Both checks use equality. An item whose fields change counts as a removal plus an insertion,
     * not an in-place update. The end row (SpacerItem) never keeps its content, so it is bound
     * again where it lands and asks for the next page then.
     */
    val ITEM_CALLBACK = object : DiffUtil.ItemCallback<SearchResultItem>() {
        override fun areItemsTheSame(
            oldItem: SearchResultItem,
            newItem: SearchResultItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchResultItem,
            newItem: SearchResultItem
        ): Boolean {
            return oldItem == newItem && newItem !is SearchResultItem.SpacerItem
        }
    }
}

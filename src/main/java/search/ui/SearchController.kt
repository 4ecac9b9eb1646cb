/*
 * A list view holder that asks its explore callbacks to refresh when bound to a spacer item and
 * ignores every other item.
 */
package search.ui

import app.mapper.SearchResultItem
import app.ui.binding4.PaginationItemBinding

class SearchController(
    h: PaginationItemBinding,
    val controller: ExploreCallbacks,
) : BaseListItemViewHolder(h) {

    override fun bind(item: SearchResultItem) {
        if (item !is SearchResultItem.SpacerItem) return
        controller.onRefresh()
    }
}

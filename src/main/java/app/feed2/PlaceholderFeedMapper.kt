package app.feed2

import domain2.FeedDomain
import screen.ScreenInfo

/**
 * Wraps another mapper and adds a trailing pagination row to non-final pages.
 */
class PlaceholderFeedMapper(private val delegate: FeedMapper) : FeedMapper {
    override fun toFeedModel(
        domain: FeedDomain,
        screenInfo: ScreenInfo
    ): FeedModel {
        // Delegate first
        val model = delegate.toFeedModel(
            domain,
            screenInfo
        )

        // On the last page no PaginationItem is added, so no loading row follows the final item.
        if (domain.isEnd) {
            return model
        }

        // Append to the delegate's story list
        val updatedList = model.storyItems
        // Appends to the delegate's list itself, so the returned model shares that list.
        updatedList.add(FeedItem.PaginationItem) // Add loading placeholder

        // Return a new FeedModel with the updated list
        return FeedModel(storyItems = updatedList)
    }

    override fun mapItems(items: List<FeedItem>): List<FeedItem> {
        return delegate.mapItems(items)
    }
}

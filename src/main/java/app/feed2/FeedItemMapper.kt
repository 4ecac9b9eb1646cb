package app.feed2

import domain2.StoryDomain
import screen.ScreenInfo

/**
 * Turns stories into feed rows of the stored display type ("feed_display_type").
 */
interface FeedItemMapper {
    fun mapToItem(story: StoryDomain, screenInfo: ScreenInfo): FeedItem

    /**
     * Rebuilds every story row for the current display type; other rows are kept as they are.
     */
    fun applyDisplayType(items: List<FeedItem>): List<FeedItem>
}

/*
 * Contract for turning domain data into a FeedModel and reshaping item lists.
 */
package app.feed2

import domain2.FeedDomain
import screen.ScreenInfo

interface FeedMapper {
    fun toFeedModel(domain: FeedDomain, screenInfo: ScreenInfo): FeedModel
    fun mapItems(items: List<FeedItem>): List<FeedItem>
}

/*
 * Feed data: a mutable story item list and a host count, 0 by default.
 */
package app.feed2

data class FeedModel(
    val hostCount: Int = 0,
    val storyItems: MutableList<FeedItem>
)

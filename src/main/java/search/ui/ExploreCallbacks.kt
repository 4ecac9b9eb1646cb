/*
 * Declares the actions that explore rows report to their owner: user, follow, like, tag, story and
 * media-item taps, plus refresh and next-page requests. The adapter passes one instance to every
 * holder.
 */
package search.ui

import app.ui.listeners.TrendLevel
import app.model2.MediaSourceCallback

/**
 * 搜尋結果回傳結果
 */
interface ExploreCallbacks {
    fun onFollowClick(
        userId: Long
    )

    fun onRefresh()

    fun onUserClick(
        userId: Long
    )

    fun onItemClick(
        callback: MediaSourceCallback
    )

    fun onTagClick(
        tag: String
    )

    fun onLoadMore()

    fun onLikeClick(
        userId: Long
    )

    fun onStoryClick(
        storyId: Long,
        title: String,
        audioUrl: String?,
        link: String,
        author: String,
        timestamp: Long,
        trendLevel: TrendLevel
    )
}

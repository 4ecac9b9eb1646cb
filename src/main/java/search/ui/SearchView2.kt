/*
 * Lists what the search screen adds to ActionController: running a query, showing results in a
 * SortMode, reading the current search text, and checking whether a query is allowed. It also
 * handles story, user, item, follow and like taps, where user selection carries a Page.
 */
package search.ui

import app.ui.listeners.TrendLevel
import app.model2.MediaSourceCallback
import app.model2.Page
import app.mapper.SortMode

/**
 * 搜尋
 */
interface SearchView2 : ActionController {

    /**
     * 搜尋指定的關鍵字
     */
    fun showSearchQuery(
        query: String
    )

    fun showResults(
        sortMode: SortMode
    )

    /**
     * 取得目前要搜尋的字串
     */
    fun getSearchText(): String

    /**
     * 點擊故事
     * @param id 故事ID
     */
    fun onStoryClick(
        storyId: Long,
        title: String,
        audioUrl: String?,
        link: String,
        author: String,
        timestamp: Long,
        trendLevel: TrendLevel
    )

    /**
     * 點擊使用者
     * @param userId 使用者id
     */
    fun onUserSelected(
        userId: Long,
        page: Page
    )

    fun onItemClick(
        callback: MediaSourceCallback
    )

    fun onFollowClick(
        userId: Long
    )

    fun onLikeClick(
        userId: Long
    )

    fun isQueryAllowed(
        query: String
    ): Boolean
}

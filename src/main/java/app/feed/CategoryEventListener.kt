/*
 * Callbacks from category rows to whoever drives the feed.
 */
package app.feed

import app.feed2.NewsCategoryModel

interface CategoryEventListener {
    fun onNewsCategoryClick(item: NewsCategoryModel)
    fun registerListener(holder: FeedStateListener)
}

/*
 * Declares the controller for a feed page. It takes a remote-config initializer, an attachable
 * view, a category and screen info. It holds a state value with a getter, a setter and a change
 * callback, and it acts on channels by Long id.
 */
package app.feed2

import app.feed2.CategoryType as CurrentUser
import app.model2.CategoryType
import app.model2.NewsCategory
import screen.ScreenInfo
import unnamed.RemoteConfigInitializer

interface FeedController {
    fun setFirebaseHelper(firebaseHelper: RemoteConfigInitializer)
    fun start()
    /**
     * CurrentUser is an import alias for app.feed2.CategoryType, not the app.model2.CategoryType
     * that setCategory takes.
     */
    fun setState(state: CurrentUser)
    fun getState(): CurrentUser
    fun setOnStateChanged(onStateChanged: (CurrentUser) -> Unit)
    fun setCategory(category: CategoryType)
    fun dismiss()
    fun removeItem(channelId: Long)
    fun setPinned(channelId: Long, pinned: Boolean)
    fun selectItem(channelId: Long)
    fun reload()
    fun bindItem(model: NewsCategory, screenInfo: ScreenInfo)
    fun getTitle(): String
    fun getIds(): List<Long>
    fun getCount(): Int
    fun isEmpty(): Boolean
    fun clearAll()
    fun attachView(view: FeedPageView?)
    fun applyScreenInfo(screenInfo: ScreenInfo)
    fun setScreenInfo(screenInfo: ScreenInfo, clearMode: Boolean)

    fun updateLayout(screenInfo: ScreenInfo, isListening: Boolean)
}

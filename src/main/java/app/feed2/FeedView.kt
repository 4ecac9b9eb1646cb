/*
 * Screen contract on top of StoryActionListener: exposes items that may be null, takes a scroll
 * index listener, shows messages, stories, progress and dialogs.
 */
package app.feed2

import app.ui.listeners.StoryActionListener
import app.ui.listeners.StoryBaseModel

interface FeedView : StoryActionListener {
    fun getFeedItems(): List<FeedItem?>
    fun setScrollListener(scrollListener: IndexListener?)
    fun showMessage(message: String)
    fun showStories(storyList: StoryBaseModel?)
    fun showProgress()
    fun refreshFeed()
    fun clearFeed()
    fun onHashtagClick(hashtag: String)
    fun showUnblockDialog(model: StoryBaseModel)
}

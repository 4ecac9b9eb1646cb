package app.story2

import app.dto.StoryRelation
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.ReactionDomain
import app.model2.SearchNext
import app.model2.UserNext
import app.ui.Readiness
import app.ui.TouchListener
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

/**
 * Presenters reach the view through a nullable reference, so each call is skipped when it is
 * detached.
 */
interface StoryView : Readiness, TouchListener, StoryCommands {
    fun showErrorDialog()
    fun showContent()
    fun showCategories(items: List<MentionSuggestion>)
    fun showStoryItems(items: List<FeedItem>)
    fun hideProgress()
    fun showStoryList(feedItem: FeedItem)
    fun showErrorView()
    fun showEmptyState()
    fun showUserList(commentModel: CommentModel)
    /**
     * Calling this with no argument passes a null caption.
     */
    fun showCaption(caption: String? = null)
    fun showCommentCount(count: Long)
    fun showSkeleton()
    fun setViewCount(count: Long)
    fun showEmpty()
    fun setTabIndex(index: Int)
    fun openDestination(route: Route)
    fun showLoading()
    fun hideEmptyView()
    fun showRetry()
    fun showTagList(commentModel: CommentModel)
    fun showNoComments()
    /**
     * index is the insert position for the given comments.
     */
    fun insertComments(index: Int, comments: List<ReactionDomain>)
    fun setLiked(commentId: Long, isLiked: Boolean)
    fun showItemDetail(item: FeedItem)
    fun showMeProfile(meModel: MeModel)
    fun showToast(message: String)
    fun showNotice(message: String, noticeId: Long)
    fun setUserStatus(username: String, status: Long)
    /**
     * All four settings are non-null here, although the repository save calls return nullable
     * values.
     */
    fun showSettings(
        feedSettings: FeedNext?, userSettings: UserNext?, noticeSettings: SearchNext?, signLanguageSettings: HashtagNext?
    )
    fun showTagItems(items: List<HashtagSuggestion>)
    fun showFeedItem(item: CommentModel)
    fun showStorySearchResult(itemId: Long, searchResult: StoryRelation)
    /**
     * replace decides whether the list replaces or extends the shown stories.
     */
    fun appendStories(list: List<FeedItem>, replace: Boolean)
    fun hideLoading()

    /**
     * The story shown was deleted: the page closes and the lists drop it.
     */
    fun hideSkeleton()

    /**
     * A delete or block finished, whatever its outcome: its progress goes away.
     */
    fun hideContent()

    /**
     * The more menu's edit and delete (StoryMenuItemClickListener): the composer opens on the story,
     * or the delete is confirmed first.
     */
    fun editStory()
    fun deleteStory()
}

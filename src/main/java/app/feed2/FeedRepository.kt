/*
 * Declares the feed's data source. It covers login and account checks, follow and block queries,
 * follow updates, notification and unread flags, and tags and favorites. Its suspend loaders get
 * stories, a first page of posts and further pages, each keyed by category and an optional
 * selector.
 */
package app.feed2

import app.model2.CategoryType
import app.model2.NewsCategory
import app.model2.StoryId
import domain2.FeedDomain

interface FeedRepository {
    fun isLoggedIn(): Boolean
    suspend fun isFollowing(toUserId: Long): Boolean
    suspend fun isBlocked(toUserId: Long): Boolean
    fun getFollowingIds(): List<Long>
    suspend fun setFollowed(userId: Long, follow: Boolean): Boolean
    suspend fun isNotificationsEnabled(): Boolean
    fun getAccountId(): String
    suspend fun hasUnread(): Boolean
    suspend fun getTags(): List<String>
    suspend fun getFavorites(): List<String>

    suspend fun fetchStories(category: CategoryType, selector: NewsCategory?): StoryId

    suspend fun fetchPosts(category: CategoryType, selector: NewsCategory?): FeedDomain

    suspend fun loadMorePosts(category: CategoryType, selector: NewsCategory?): FeedDomain
}

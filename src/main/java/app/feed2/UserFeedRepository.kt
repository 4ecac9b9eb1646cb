/*
 * Declares a user-scoped data source. Most reads take an explicit user id string. Follow and block
 * checks take a string target id, while follow, block and mute writes take a Long target id and
 * report success as a Boolean. Its suspend loaders get stories, posts and more posts per category
 * and optional selector.
 */
package app.feed2

import app.model2.CategoryType
import app.model2.NewsCategory
import app.model2.StoryId
import domain2.FeedDomain

interface UserFeedRepository {
    fun isVerified(): Boolean
    suspend fun isUserFollowing(targetId: String): Boolean
    suspend fun isUserBlocked(targetId: String): Boolean
    fun getFollowedIds(): List<Long>
    suspend fun updateFollow(userId: String, targetId: Long, follow: Boolean): Boolean
    suspend fun setBlocked(userId: String, targetId: Long): Boolean
    suspend fun setMuted(userId: String, targetId: Long): Boolean
    fun getUserId(): String
    suspend fun getUserTags(userId: String): List<String>
    suspend fun getUserFavorites(userId: String): List<String>

    suspend fun fetchUserStories(userId: String, category: CategoryType, selector: NewsCategory?): StoryId

    suspend fun fetchUserPosts(userId: String, category: CategoryType, selector: NewsCategory?): FeedDomain

    suspend fun loadMoreUserPosts(userId: String, category: CategoryType, selector: NewsCategory?): FeedDomain
}

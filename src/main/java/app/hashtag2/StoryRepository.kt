/*
 * Hashtag source that needs an authorization string for every fetch, follow and unfollow, and a
 * cursor for next pages. Page results are nullable, unlike in HashtagRepository.
 */
package app.hashtag2

import app.model2.FollowRelation
import app.story3.HomeDomain
import app.story3.Result

interface StoryRepository {
    suspend fun fetchHashtagPage(authorization: String, hashtag: String): Result<HomeDomain>?
    suspend fun fetchHashtagNext(
        authorization: String,
        cursor: String,
        hashtag: String
    ): Result<HomeDomain>?

    suspend fun follow(authorization: String, hashtag: String): FollowRelation
    suspend fun unFollow(authorization: String, hashtag: String): FollowRelation
    fun getStoryIds(): List<Long>
}

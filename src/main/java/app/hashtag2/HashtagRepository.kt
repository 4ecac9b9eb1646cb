/*
 * Hashtag access by tag alone: first and next pages as Result<HomeDomain>, follow and unfollow
 * returning a FollowRelation, plus loaded story ids and an Offset.
 */
package app.hashtag2

import app.model2.FollowRelation
import app.model2.Offset
import app.story3.HomeDomain
import app.story3.Result

interface HashtagRepository {
    suspend fun getHashtagNext(hashtag: String): Result<HomeDomain>
    suspend fun getHashtagPage(hashtag: String): Result<HomeDomain>
    suspend fun followHashtag(hashtag: String): FollowRelation
    suspend fun unfollowHashtag(hashtag: String): FollowRelation
    fun getStoryIds(): List<Long>
    fun getSessionStore(): Offset
}

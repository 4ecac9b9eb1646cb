package app.hashtag2

import app.model2.Offset
import app.story3.HomeDomain
import app.story3.Result

interface HashtagRepository {
    suspend fun getHashtagFeed(hashtag: String): Result<HomeDomain>
    suspend fun getHashtagDomain(hashtag: String): Result<HomeDomain>
    suspend fun followHashtag(hashtag: String): FollowRelation?
    suspend fun unfollowHashtag(hashtag: String): FollowRelation?
    fun getStoryIds(): MutableList<Long>
    fun getSessionStore(): Offset
}

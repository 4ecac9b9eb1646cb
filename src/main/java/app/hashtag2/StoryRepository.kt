package app.hashtag2

import app.story3.HomeDomain
import app.story3.Result

interface StoryRepository {
    /**
     * Lookups may return null as well as a Result, so callers must handle both.
     */
    suspend fun getStoryDetail(userId: String, storyId: String): Result<HomeDomain>?
    suspend fun getStoryComments(
        userId: String,
        storyId: String,
        commentId: String?
    ): Result<HomeDomain>?

    suspend fun likeStory(storyId: String, via: String): FollowRelation?
    suspend fun unlikeStory(storyId: String, via: String): FollowRelation?
    fun getStoryIds(): MutableList<Long>
}

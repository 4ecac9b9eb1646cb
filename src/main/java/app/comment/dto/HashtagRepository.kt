/*
 * Fetches hashtag stories through HashtagApi, maps each response with HashtagResultMapper and
 * records the id of every story received. fetchHashtagPage starts a new listing, and
 * fetchHashtagNext appends a further page fetched by cursor.
 */
package app.comment.dto

import app.model2.FollowRelation
import app.hashtag2.StoryRepository
import app.story3.HomeDomain
import app.story3.Result

internal class HashtagRepository(
    private val api: HashtagApi,
    private val resultMapper: HashtagResultMapper,
    private val storyMapper: StoryMapper
) : StoryRepository {

    // Ids of all stories loaded since the last hashtag page fetch, in load order
    private val storyIds = ArrayList<Long>()

    /**
     * Returns the backing list itself, so callers see ids added by later fetches. The ids come
     * from every DTO, before any mapping filters stories out.
     */
    override fun getStoryIds(): List<Long> = storyIds

    override suspend fun fetchHashtagPage(
        authorization: String,
        hashtag: String
    ): Result<HomeDomain> {
        // Cleared before the request, so if the call throws, the list is left empty rather than
        // holding the previous hashtag's ids.
        storyIds.clear()
        val hashtagPage = api.fetchHashtagPage(
            authorization,
            60,
            hashtag
        )
        storyIds.addAll(
            hashtagPage.stories.map { it.storyId }
        )
        return resultMapper.mapHashtagPage(hashtagPage)
    }

    override suspend fun follow(
        authorization: String,
        hashtag: String
    ): FollowRelation {
        return api.followHashtag(authorization, hashtag).relation
    }

    override suspend fun unFollow(
        authorization: String,
        hashtag: String
    ): FollowRelation {
        return api.unfollowHashtag(authorization, hashtag).relation
    }

    override suspend fun fetchHashtagNext(
        authorization: String,
        cursor: String,
        hashtag: String
    ): Result<HomeDomain> {
        val dto = api.fetchHashtagStories(
            authorization,
            60,
            hashtag,
            cursor
        )
        // Appends rather than replaces, so ids stay in load order across pages.
        storyIds.addAll(dto.stories.map { it.storyId })
        return resultMapper.mapStoryPage(dto)
    }
}

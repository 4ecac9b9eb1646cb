/*
 * Implements ShareDataSource by calling PostApi and passing each response straight to PostMapper,
 * with no caching, retry or error handling. Search calls wrap the query in a SocialRequestBodyDto,
 * request a fixed page of 20 and never pass a cursor, so only the first page can be reached.
 * Network and mapping exceptions propagate to whoever calls these suspend functions.
 */
package app.story.dto

import app.sharedetail.ShareDataSource
import app.story.domain.HashtagDomain
import app.story.domain.MeDomain
import app.story.domain.Result
import app.story.domain.StoryDomain
import app.story.domain.UserDomain

class PostRepository(
    val api: PostApi,
    val mapper: PostMapper,
) : ShareDataSource {

    override suspend fun getMeInfo(
        token: String,
    ): Result<MeDomain> {
        val dto = api.fetchSettingMe(token)
        // The settings response nests the profile under me, and mapMe rejects it unless its state
        // is Normal.
        return mapper.mapMe(dto.me)
    }

    override suspend fun searchShareChat(
        token: String,
        query: String,
    ): Result<List<HashtagDomain>> {
        val body = SocialRequestBodyDto(query)
        // A null cursor requests the first page, and the limit of 20 caps how many hashtags come
        // back.
        val dto = api.searchHashtag(token, 20, null, body)
        return mapper.mapHashtags(dto)
    }

    override suspend fun getShareChatUsers(
        token: String,
        query: String,
    ): Result<List<UserDomain>> {
        val body = SocialRequestBodyDto(query)
        // mapMentions drops non-Normal users, so fewer than 20 users may be returned.
        val dto = api.searchMention(token, 20, null, body)
        return mapper.mapMentions(dto)
    }

    override suspend fun getShareChatDetail(
        token: String,
        storyId: Long,
    ): Result<StoryDomain> {
        val dto = api.fetchStory(
            token, storyId
        )
        return mapper.mapStory(dto)
    }
}

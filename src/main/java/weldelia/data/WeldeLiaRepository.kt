/*
 * Implements ChannelTagSearchSource by calling SocialApi and passing each response to
 * WeldeLiaMapper. Every search asks only for a first page of at most 20 items, with no cursor, so
 * later pages are never fetched.
 */
package weldelia.data

import app.weldelia.ChannelTagSearchSource
import search.HashtagDomain
import search.Result
import search.UserDomain

class WeldeLiaRepository(
    private val api: SocialApi,
    private val mapper: WeldeLiaMapper
) : ChannelTagSearchSource {

    override suspend fun searchHashtagsByChannel(
        authorization: String,
        query: String
    ): Result<List<HashtagDomain>> {
        // Exceptions from the network call or from parsing are not caught here, so they reach the
        // caller instead of becoming a Result.
        val response = api.searchHashtag(
            authorization = authorization,
            limit = 20,
            cursor = null,
            body = SocialRequestBodyDto(query = query)
        )
        return mapper.mapHashtags(response)
    }

    override suspend fun searchMentionsByChannel(
        authorization: String,
        query: String
    ): Result<List<UserDomain>> {
        val response = api.searchMention(
            authorization = authorization,
            limit = 20,
            cursor = null,
            body = SocialRequestBodyDto(query = query)
        )
        return mapper.mapMentions(response)
    }
}

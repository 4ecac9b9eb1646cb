/*
 * Implements TagSearchSource by forwarding hashtag and mention queries, together with the current
 * auth token, to the channel-based remote source.
 */
package search

import app.utils.AuthTokenProvider
import app.weldelia.ChannelTagSearchSource
import app.weldelia.TagSearchSource

class WeldeLiaInteractor(
    private val remote: ChannelTagSearchSource,
    private val userInfoUtils: AuthTokenProvider
) : TagSearchSource {

    override suspend fun searchHashtags(query: String): Result<List<HashtagDomain>> {
        // A missing token returns Result.Empty without calling remote, and a null from remote also
        // becomes Empty, so callers never receive null.
        val token = userInfoUtils.getAuthToken() ?: return Result.Empty
        return remote.searchHashtagsByChannel(token, query) ?: Result.Empty
    }

    override suspend fun searchMentions(query: String): Result<List<UserDomain>> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Empty
        return remote.searchMentionsByChannel(token, query) ?: Result.Empty
    }
}

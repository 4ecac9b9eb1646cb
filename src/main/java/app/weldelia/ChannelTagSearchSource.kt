/*
 * Suspending hashtag and mention lookups for a query, limited to the channel with the given id.
 */
package app.weldelia

import search.HashtagDomain
import search.UserDomain

interface ChannelTagSearchSource {
  suspend fun searchHashtagsByChannel(channelId: String, query: String): search.Result<List<HashtagDomain>>
  suspend fun searchMentionsByChannel(channelId: String, query: String): search.Result<List<UserDomain>>
}

/*
 * Suspending hashtag and mention lookups for a query, with no channel scope.
 */
package app.weldelia

import search.HashtagDomain
import search.UserDomain

interface TagSearchSource {
  suspend fun searchHashtags(query: String): search.Result<List<HashtagDomain>>
  suspend fun searchMentions(query: String): search.Result<List<UserDomain>>
}

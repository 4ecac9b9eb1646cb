/*
 * Emits one page of hashtag search results for a keyword into the flow. The token comes from the
 * repository's session, and a missing token throws NotLoginException before searchUsers is called.
 */
package app.share.dto

import app.story.domain.HashtagDomain
import app.story.domain.Result
import app.utils.AuthTokenProvider
import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

suspend fun FlowCollector<Result<List<HashtagDomain>>>.emitChatSearch(repository: ShareV4RepositoryImpl, keyword: String, page: Int) {
    val token = AuthTokenProvider.getAuthToken(repository.session) ?: throw NotLoginException()
    val result = repository.api.searchUsers(token, keyword, page)
    emit(result)
}

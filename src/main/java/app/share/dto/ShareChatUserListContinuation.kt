/*
 * Emits one page of users matching a keyword into the flow. The token comes from the repository's
 * session, and a missing token throws NotLoginException before listUsers is called.
 */
package app.share.dto

import app.story.domain.Result
import app.story.domain.UserDomain
import app.utils.AuthTokenProvider
import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

suspend fun FlowCollector<Result<List<UserDomain>>>.emitChatUserList(repository: ShareV4RepositoryImpl, page: Int, keyword: String) {
    val token = AuthTokenProvider.getAuthToken(repository.session) ?: throw NotLoginException()
    val result = repository.api.listUsers(token, page, keyword)
    emit(result)
}

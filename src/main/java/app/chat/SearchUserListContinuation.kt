/*
 * Runs one user search and emits the SearchListDto to a FlowCollector once per invocation. With no
 * auth token it throws NotLoginException without calling the API. The query goes out unchanged and
 * without a cursor.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

class SearchUserListContinuation(
    private val repository: ChatV6RepositoryImpl,
    private val query: String,
    private val limit: Int
) : suspend (FlowCollector<SearchListDto>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SearchListDto>) {
        val authToken = repository.userInfoUtils.getAuthToken()
            ?: throw NotLoginException()
        val response = repository.api.searchUsers(
            authToken = authToken,
            query = query,
            limit = limit
        )
        collector.emit(response)
    }
}

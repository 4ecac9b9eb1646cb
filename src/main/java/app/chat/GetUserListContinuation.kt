package app.chat

import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

/**
 * Flow body that emits a single page of suggested users per collection.
 */
class GetUserListContinuation(
    private val repository: ChatV6RepositoryImpl,
    private val limit: Int,
    private val cursor: String
) : suspend (FlowCollector<UserListDto>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UserListDto>) {
        // A missing token means there is no logged-in user.
        val token = repository.userInfoUtils.getAuthToken()
            ?: throw NotLoginException()
        // If listUsers throws, the exception propagates and the collector receives nothing.
        val response = repository.api.listUsers(token, limit, cursor)
        collector.emit(response)
    }
}

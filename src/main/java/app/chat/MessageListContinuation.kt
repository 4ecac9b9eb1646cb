/*
 * Fetches one page of a room's messages and emits it to a FlowCollector, and its function type
 * matches a flow builder's block. A null auth token throws NotLoginException before any request is
 * made.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

class MessageListContinuation(
    private val repository: ChatV6RepositoryImpl,
    private val roomId: String,
    private val limit: Int,
    private val cursor: String
) : suspend (FlowCollector<MessageListDto>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageListDto>) {
        val authToken = repository.userInfoUtils.getAuthToken()
            ?: throw NotLoginException()
        val response = repository.api.listMessages(
            authToken = authToken,
            roomId = roomId,
            limit = limit,
            cursor = cursor
        )
        collector.emit(response)
    }
}

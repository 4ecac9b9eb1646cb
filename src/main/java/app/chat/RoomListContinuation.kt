/*
 * Fetches one page of the room list and emits it to a FlowCollector as a single value. A missing
 * auth token throws NotLoginException before the request, and API failures propagate out of
 * invoke.
 */
package app.chat

import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

class RoomListContinuation(
    private val repository: ChatV6RepositoryImpl,
    private val limit: Int,
    private val cursor: String
) : suspend (FlowCollector<RoomListDto>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RoomListDto>) {
        val authToken = repository.userInfoUtils.getAuthToken()
            ?: throw NotLoginException()
        val response = repository.api.listRooms(
            authToken = authToken,
            limit = limit,
            cursor = cursor
        )
        collector.emit(response)
    }
}

/*
 * Wraps one follower-list API call in a cold flow, passing the request's value as the follower
 * type.
 */
package friend

import app.utils.AuthTokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tw.welvivel.common.exceptions.NotLoginException

suspend fun FriendV4RepositoryImpl.getFollowerList(
    page: Int,
    query: String,
    request: FollowerType
): Flow<Response<FollowerDto>> = flow {
    // The token is read each time the flow is collected, and a missing token throws
    // NotLoginException to the collector.
    val token = AuthTokenProvider.getAuthToken(userInfoUtils) ?: throw NotLoginException()
    emit(api.getFollowerList(token, page, query, request.value))
}

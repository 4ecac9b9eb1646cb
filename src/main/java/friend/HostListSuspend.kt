/*
 * Wraps one host-list API call in a cold flow, sending the request's value as the type parameter.
 */
package friend

import app.utils.AuthTokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tw.welvivel.common.exceptions.NotLoginException

suspend fun FriendV4RepositoryImpl.getHostList(
    page: Int,
    query: String,
    request: FollowerType
): Flow<Response<FollowerDto>> = flow {
    // The token is fetched when collecting starts, and a missing token throws NotLoginException.
    val token = AuthTokenProvider.getAuthToken(userInfoUtils) ?: throw NotLoginException()
    emit(api.getHostList(token, page, query, request.value))
}

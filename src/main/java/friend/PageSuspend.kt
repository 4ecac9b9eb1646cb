/*
 * Wraps one friend page API call in a cold flow, forwarding active and pageId unchanged.
 */
package friend

import app.utils.AuthTokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tw.welvivel.common.exceptions.NotLoginException

suspend fun FriendV4RepositoryImpl.getPage(
    active: Int,
    pageId: Int
): Flow<Response<FriendListDto>> = flow {
    // No request is sent without a token, and a missing token throws NotLoginException.
    val token = AuthTokenProvider.getAuthToken(userInfoUtils) ?: throw NotLoginException()
    emit(api.getPage(token, active, pageId))
}

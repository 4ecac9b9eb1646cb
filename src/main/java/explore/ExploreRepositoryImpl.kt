/*
 * Fetches one page of explore users as a cold Flow: each collection reads the auth token, calls
 * ExploreApi with a fixed limit of 50 and emits the single response, running upstream on
 * Dispatchers.IO.
 */
package explore

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

class ExploreRepositoryImpl : ExploreRepository {

    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider

    private val api = ServiceFactory.MultipartApiFactory().create(ExploreApi::class.java)

    override fun getUserList(cursor: String, order: String): Flow<ExploreUserDto> =
        flow {
            // With no token the flow fails with NotLoginException before any network call.
            val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
            val data = api.fetchUserList(
                token = token,
                limit = 50,
                cursor = cursor,
                order = order,
            )
            emit(data)
        }.flowOn(Dispatchers.IO)
}

/*
 * Implements LinkRepository over LinkV4Api. Each collection reads the current auth token, makes
 * one request, and emits that single result, with the work moved to the IO dispatcher.
 */
package link

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tw.welvivel.common.exceptions.NotLoginException

internal class LinkV4RepositoryImpl : LinkRepository {
    private val userInfoUtils: AuthTokenProvider = AuthProviderHolder.factory.getInstance().authProvider
    private val api: LinkV4Api = ServiceFactory.MultipartApiFactory().create(LinkV4Api::class.java)

    override fun getAction(path: String, params: Map<String, String>): Flow<ActionDto> = flow {
        // With no token the flow throws NotLoginException and sends no request.
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        val result = api.getAction(token, path, params)
        emit(result)
    }.flowOn(Dispatchers.IO)
}

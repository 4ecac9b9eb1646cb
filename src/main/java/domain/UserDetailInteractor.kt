package domain

import app.utils.AuthTokenProvider
import domain.model.UserDetail
import tw.welvivel.common.exceptions.NotLoginException
import userdetail2.CurrentUserSource
import userdetail2.UserDetailDataSource

/**
 * Loads the signed-in user's detail with the current auth token. Without a token no request is
 * sent and NotLoginException is thrown.
 */
class UserDetailInteractor(
    private val remoteSource: UserDetailDataSource,
    private val userInfoUtils: AuthTokenProvider,
) : CurrentUserSource {

    override suspend fun getCurrentUser(): UserDetail {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return remoteSource.getUserDetail(token)
    }
}

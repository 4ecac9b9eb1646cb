/*
 * Supplies the current user's details by reading the stored auth token and fetching details for
 * it; with no token, it throws NotLoginException and never calls the data source.
 */
package domain.model

import app.utils.AuthTokenProvider
import userdetail2.CurrentUserSource
import userdetail2.UserDetailDataSource
import tw.welvivel.common.exceptions.NotLoginException

class UserDetailRepository(
    private val api: UserDetailDataSource,
    private val userInfoUtils: AuthTokenProvider
) : CurrentUserSource {
    override suspend fun getCurrentUser(): UserDetail {
        val authToken = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return api.getUserDetail(authToken = authToken)
    }
}

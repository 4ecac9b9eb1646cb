/*
 * Implements FollowerListViewModel with an auth provider from AuthProviderHolder and a UserApi
 * from MultipartApiFactory, both obtained at construction.
 */
package user

import app.utils.AuthTokenProvider
import app.utils.AuthProviderHolder
import imageupload.ServiceFactory

internal class ApiUserRepository : FollowerListViewModel {

    val userInfo: AuthTokenProvider = AuthProviderHolder.factory.getInstance()
        .authProvider

    val api: UserApi = ServiceFactory.MultipartApiFactory()
        .create(UserApi::class.java)
}

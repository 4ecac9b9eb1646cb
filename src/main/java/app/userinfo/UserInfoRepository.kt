/*
 * At construction, builds an auth token provider from AuthProviderHolder's factory and a
 * UserInfoApi client from ServiceFactory.
 */
package app.userinfo

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory

class UserInfoRepository : FollowerListViewModel {
    val userInfoUtils : AuthTokenProvider = AuthProviderHolder.factory.create().authProvider
    val api = ServiceFactory.MultipartApiFactory().create(UserInfoApi::class.java)
}

/*
 * Holds the current auth provider and a multipart API service, both obtained at construction.
 */
package app.user

import app.utils.AuthProviderHolder
import imageupload.ServiceFactory

class UserSession : FollowerListViewModel {
    private val userInfoUtils = AuthProviderHolder.get().authProvider
    val api = ServiceFactory.MultipartApiFactory().create(ApiService::class.java)

}

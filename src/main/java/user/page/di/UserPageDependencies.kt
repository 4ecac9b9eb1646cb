/*
 * Builds the user page API client from the multipart service factory and takes the auth token
 * provider from the shared holder.
 */
package user.page.di

import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import imageupload.ServiceFactory

class UserPageDependencies : UserPageModule {
    val api: UserPageApi = ServiceFactory.MultipartApiFactory().create(UserPageApi::class.java)
    val userInfoUtils: AuthTokenProvider = AuthProviderHolder.getFactory().authProvider
}

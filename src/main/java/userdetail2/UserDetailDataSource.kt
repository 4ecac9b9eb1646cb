/*
 * Suspending fetch of a user's domain details using an authentication token.
 */
package userdetail2

import domain.model.UserDetail

interface UserDetailDataSource {
    suspend fun getUserDetail(authToken: String): UserDetail
}

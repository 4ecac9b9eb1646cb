/*
 * Declares a suspending fetch of one user's detail domain data by numeric id.
 */
package userdetail

import user.domain.UserDetailDomain

interface UserRemoteDataSource {
    suspend fun fetchUser(userId: Long): UserDetailDomain
}

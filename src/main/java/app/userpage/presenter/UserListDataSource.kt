/*
 * Token-carrying suspending calls for a user's page, with a cursor for the next page, plus follow,
 * unfollow, block and unblock actions. The follow calls return strings, the block calls return
 * booleans, and getIds needs no token.
 */
package app.userpage.presenter

import user.page.domain.HomeDomain
import user.page.domain.Result

interface UserListDataSource {

    suspend fun fetchUserNext(
        token: String, cursor: String,
        userId: Long
    ): Result<HomeDomain>

    suspend fun unfollowUser(
        token: String, userId: Long
    ): String

    suspend fun fetchUserPage(
        token: String, userId: Long
    ): Result<HomeDomain>

    suspend fun blockUser(
        token: String, userId: Long
    ): Boolean

    suspend fun followUser(
        token: String, userId: Long
    ): String

    suspend fun unblockUser(
        token: String, userId: Long
    ): Boolean

    fun getIds(): List<Long>
}

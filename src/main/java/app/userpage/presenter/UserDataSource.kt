/*
 * Suspending lookups of a user's page data, follow and block status, nickname and avatar by
 * numeric id. It also offers non-suspending access to a list of ids and an Offset setting.
 */
package app.userpage.presenter

import app.model2.Offset
import user.page.domain.HomeDomain
import user.page.domain.Result

interface UserDataSource {
    suspend fun fetchUser(userId: Long): Result<HomeDomain>

    suspend fun fetchUserPage(userId: Long): Result<HomeDomain>

    suspend fun isFollowing(userId: Long): Boolean

    suspend fun getNickname(userId: Long): String

    suspend fun isBlocked(userId: Long): Boolean

    suspend fun getAvatarUrl(userId: Long): String
    
    fun getIds(): List<Long>

    fun getSetting(): Offset
}

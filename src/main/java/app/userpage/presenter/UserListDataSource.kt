package app.userpage.presenter

import user.page.domain.HomeDomain
import user.page.domain.Result

/**
 * Every lookup takes useType; fetchBlockList is the only one keyed by urlPath instead of username.
 */
interface UserListDataSource {

    suspend fun fetchFollowers(
        username: String, urlPath: String,
        useType: Long
    ): Result<HomeDomain>

    suspend fun getNicknames(
        username: String, useType: Long
    ): String

    suspend fun fetchBlockList(
        urlPath: String, useType: Long
    ): Result<HomeDomain>

    suspend fun isFollowing(
        username: String, useType: Long
    ): Boolean

    suspend fun getAvatarUrl(
        username: String, useType: Long
    ): String

    suspend fun isBlocked(
        username: String, useType: Long
    ): Boolean

    fun getIds(): List<Long>
}

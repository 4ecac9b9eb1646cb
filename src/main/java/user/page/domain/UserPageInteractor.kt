/*
 * Serves user page data by taking an auth token from AuthTokenProvider and passing it to the
 * repository, keeping the paging meta from each successful page fetch. fetchUser loads the first
 * page and stores its meta, and fetchUserPage then continues from the stored cursor. Without a
 * token, the page fetches return Result.Error and the other calls throw NotLoginException.
 */
package user.page.domain

import app.model2.CommonMeta
import app.model2.Offset
import app.model2.UserId
import app.userpage.presenter.UserDataSource
import app.userpage.presenter.UserListDataSource
import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException

class UserPageInteractor(private val repository: UserListDataSource, private val userInfoUtils: AuthTokenProvider) : UserDataSource {
    /**
     * Starts at Offset.Start, so fetchUserPage returns Loading until a fetch stores a Cursor2
     * offset.
     */
    private var meta: CommonMeta = CommonMeta(false, Offset.Start)

    override fun getSetting(): Offset {
        // Once the stored meta reports the end, paging falls back to Offset.Start.
        return if (meta.isEnd) Offset.Start else meta.offset
    }

    override suspend fun fetchUser(userId: Long): Result<HomeDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Error
        return repository.fetchUserPage(token, userId).also {
            if (it is Result.Success) {
                meta = it.data.meta
            }
        } ?: Result.Error
    }

    override suspend fun fetchUserPage(userId: Long): Result<HomeDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Error
        // Any offset other than Cursor2, such as Start after the end, returns Loading at once
        // without calling the repository or changing meta.
        return when (val offset = getSetting()) {
            is Offset.Cursor2 -> repository.fetchUserNext(token, offset.value, userId)
            else -> return Result.Loading
        }.also {
            if (it is Result.Success) {
                meta = it.data.meta
            }
        } ?: Result.Error
    }

    override suspend fun isFollowing(userId: Long): Boolean {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return repository.unblockUser(token, userId)
    }

    override suspend fun isBlocked(userId: Long): Boolean {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return repository.blockUser(token, userId)
    }

    override suspend fun getAvatarUrl(userId: Long): String {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return repository.unfollowUser(token, userId)
    }

    override suspend fun getNickname(userId: Long): String {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return repository.followUser(token, userId)
    }

    override fun getIds(): List<Long> {
        return repository.getIds()
    }

}

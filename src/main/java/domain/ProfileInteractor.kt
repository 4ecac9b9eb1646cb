/*
 * Loads a user's profile and then later pages, each with an auth token, and keeps the paging meta
 * of the last successful response. `userInfo` turns that meta into the next offset, so `fetchPage`
 * can only go on after `fetchProfile` has stored a cursor offset.
 */
package domain

import app.domain2.ProfileEditRepository
import app.domain2.ProfileRepository
import app.model2.CommonMeta
import app.model2.Offset
import app.utils.AuthTokenProvider

class ProfileInteractor(
    private val repository: ProfileEditRepository,
    private val userInfoUtils: AuthTokenProvider
) : ProfileRepository {

    /**
     * Starts as not-at-end with `Offset.Start`, so `fetchPage` returns Loading until a successful
     * fetch replaces it.
     */
    private var meta = CommonMeta(false, Offset.Start)

    override val itemIds: MutableList<Long> get() =
        repository.followerIds

    /**
     * Once the stored meta marks the end, this falls back to Start, which stops further paging.
     */
    override val userInfo: Offset get() =
        if (meta.isEnd) Offset.Start else meta.offset

    override suspend fun fetchProfile(): Result<HomeDomain> {
        // With no token the repository is never called.
        val token = userInfoUtils.getAuthToken() ?: return Result.Failure
        // A null repository result falls through to Failure; only Success updates `meta`.
        return when (val domain = repository.fetchUserPage(token)) {
            is Result.Success -> {
                meta = domain.data.meta
                domain
            }
            else -> domain
        } ?: Result.Failure
    }

    override suspend fun fetchPage(userId: Long): Result<HomeDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Failure
        val offset = userInfo
        // Only a cursor offset can be paged further.
        if (offset !is Offset.Cursor2) return Result.Loading

        // On Success the new meta supplies the cursor for the following call.
        return when (val domain = repository.fetchUserNext(token, offset.value, userId)) {
            is Result.Success -> {
                meta = domain.data.meta
                domain
            }
            else -> domain
        } ?: Result.Failure
    }

}

/*
 * Wraps a StoryRepository with auth-token checks and cursor paging for hashtag pages. Follow and
 * unfollow throw NotLoginException when there is no token, while page loads return Result.NoUser
 * instead. A successful getHashtagPage or getHashtagNext stores the returned meta, and the next
 * getHashtagNext call reads its cursor from that meta.
 */
package app.story3

import app.model2.FollowRelation
import app.hashtag2.HashtagRepository
import app.hashtag2.StoryRepository
import app.model2.CommonMeta
import app.model2.Offset
import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException

internal class HashtagInteractor constructor(
    private val repository: StoryRepository,
    private val userInfoUtils: AuthTokenProvider
) : HashtagRepository {

    /**
     * Meta from the latest successful page load, shared by every hashtag name; it starts as not
     * ended and at Offset.Start.
     */
    private var meta: CommonMeta = CommonMeta(
        isEnd = false,
        offset = Offset.Start
    )

    override fun getSessionStore(): Offset {
        return if (meta.isEnd) {
            Offset.Start
        } else {
            meta.offset
        }
    }

    override fun getStoryIds(): List<Long> = repository.getStoryIds()

    override suspend fun followHashtag(name: String): FollowRelation {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return repository.follow(token, name)
    }

    override suspend fun unfollowHashtag(name: String): FollowRelation {
        val token = userInfoUtils.getAuthToken() ?: throw NotLoginException()
        return repository.unFollow(token, name)
    }

    override suspend fun getHashtagPage(name: String): Result<HomeDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.NoUser
        // A null repository result is also reported as NoUser.
        return repository.fetchHashtagPage(token, name).also {
            if (it is Result.Success) {
                meta = it.data.meta
            }
        } ?: Result.NoUser
    }

    override suspend fun getHashtagNext(name: String): Result<HomeDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.NoUser
        // Only a Cursor2 offset carries a next-page value; for any other offset, Unavailable is
        // returned without calling the repository.
        val offset = (getSessionStore() as? Offset.Cursor2)?.value
            ?: return Result.Unavailable
        return repository.fetchHashtagNext(token, offset, name).also {
            if (it is Result.Success) {
                meta = it.data.meta
            }
        } ?: Result.NoUser
    }
}

/*
 * Serves user-page data to UserListDataSource from UserApi. It loads the first page and later
 * story pages in batches of 50, maps each feed through UserFeedMapper, and records every loaded
 * story id for getIds. fetchUserPage starts a fresh id list, and fetchUserNext appends to it.
 * Follow, unfollow, block and unblock pass straight to the API, returning the relation string or
 * whether the call succeeded.
 */
package story.api

import app.userpage.presenter.UserListDataSource
import user.page.domain.HomeDomain
import user.page.domain.Result

class UserPageRepository(
    private val api: UserApi,
    private val pageMapper: UserFeedMapper,
    private val userMapper: StoryMapper,
) : UserListDataSource {

    // Ids of all stories loaded for the current user page.
    private val userIds: MutableList<Long> = mutableListOf()

    override suspend fun fetchUserNext(
        token: String,
        cursor: String,
        userId: Long,
    ): Result<HomeDomain> {
        val feed = api.getStoryList(token, 50, userId, cursor)
        // Ids are appended before mapping, so they are recorded whatever the mapper returns.
        userIds += feed.stories.map { it.storyId }
        return pageMapper.mapStoryList(feed)
    }

    override suspend fun fetchUserPage(
        token: String,
        userId: Long,
    ): Result<HomeDomain> {
        // Clearing first keeps ids from a previously loaded user out of the list.
        userIds.clear()
        val feed = api.getUserPage(token, 50, userId)
        userIds += feed.stories.map { it.storyId }
        return pageMapper.mapUserPage(feed)
    }

    override suspend fun unfollowUser(token: String, userId: Long): String {
        val result = api.unfollowHost(token, userId).relation
        return result
    }

    override suspend fun followUser(token: String, userId: Long): String {
        val result = api.followHost(token, userId).relation
        return result
    }

    override suspend fun blockUser(token: String, userId: Long): Boolean {
        val result = api.blockHost(token, userId)
        val isSuccessful = result.isSuccessful()
        return isSuccessful
    }

    override suspend fun unblockUser(token: String, userId: Long): Boolean {
        val result = api.unblockHost(token, userId)
        val isSuccessful = result.isSuccessful()
        return isSuccessful
    }

    override fun getIds(): List<Long> {
        // Returns the live mutable list, so callers see later appends and clears.
        return userIds
    }
}

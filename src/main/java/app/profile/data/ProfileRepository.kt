/*
 * Loads a user's page and later story pages through UserPageApi, appends every returned story id
 * to one shared list exposed as followerIds, and converts each response with UserPageMapper.
 * fetchUserPage empties the list first, so each fetchUserPage call starts a fresh sequence that
 * later fetchUserNext calls extend.
 */
package app.profile.data

import app.domain2.ProfileEditRepository
import domain.HomeDomain
import domain.Result

class ProfileRepository(
    private val api: UserPageApi,
    private val dataSource: UserPageMapper,
    private val mapper: StoryMapper
): ProfileEditRepository {
    private val storyIds = arrayListOf<Long>()
    override suspend fun fetchUserNext(
        username: String,
        cursor: String,
        timestamp: Long
    ): Result<HomeDomain> {
        api.listUserStories(username, 60, timestamp, cursor).also {
            storyIds.addAll(it.stories.map { story -> story.storyId })
        }.also {
            return dataSource.mapStoryList(it)
        }
    }

    override suspend fun fetchUserPage(
        username: String
    ): Result<HomeDomain> {
        storyIds.clear()
        api.getUserPage(username, 60).also {
            storyIds.addAll(it.stories.map { story -> story.storyId })
        }.also {
            return dataSource.mapUserPage(it)
        }
    }

    /**
     * Returns the internal list itself, so edits by callers change the repository's own ids.
     */
    override val followerIds: MutableList<Long> get() {
        return storyIds
    }
}

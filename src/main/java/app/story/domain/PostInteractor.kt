/*
 * Serves share searches, story detail and the current user's info by first reading an auth token
 * and then passing it, with the call's arguments, to the repository. Each of the four methods
 * returns Result.Empty when no token is available or when the repository returns null. Callers
 * therefore never get null and only have to match Success or Empty.
 */
package app.story.domain

import app.sharedetail.ShareDataSource
import app.sharedetail.ShareV4DataSource
import app.utils.AuthTokenProvider

class PostInteractor(
    private val storyRepo: ShareDataSource,
    private val userInfoUtils: AuthTokenProvider,
) : ShareV4DataSource {
    override suspend fun getShareChatSearchList(query: String): Result<List<HashtagDomain>> {
        // Without a token the repository is never called.
        val token = userInfoUtils.getAuthToken() ?: return Result.Empty
        return storyRepo.searchShareChat(
            token, query
        ) ?: Result.Empty
    }

    override suspend fun getShareChatUserList(query: String): Result<List<UserDomain>> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Empty
        return storyRepo.getShareChatUsers(
            token, query
        ) ?: Result.Empty
    }

    override suspend fun getShareChatDetail(storyId: Long): Result<StoryDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Empty
        return storyRepo.getShareChatDetail(token, storyId) ?: Result.Empty
    }

    override suspend fun getMeInfo(): Result<MeDomain> {
        val token = userInfoUtils.getAuthToken() ?: return Result.Empty
        return storyRepo.getMeInfo(token) ?: Result.Empty
    }
}

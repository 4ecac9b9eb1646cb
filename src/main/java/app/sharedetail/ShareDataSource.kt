/*
 * Token-based data source for the share detail screen. Each suspend call takes the caller's auth
 * token and returns a domain Result: the signed-in user, a hashtag search, a user list for
 * mentions, or one story by id.
 */
package app.sharedetail

import app.story.domain.HashtagDomain
import app.story.domain.MeDomain
import app.story.domain.Result as DomainResult
import app.story.domain.StoryDomain
import app.story.domain.UserDomain

interface ShareDataSource {
    suspend fun getMeInfo(authToken: String): DomainResult<MeDomain>
    suspend fun searchShareChat(
        authToken: String,
        keyword: String
    ): DomainResult<List<HashtagDomain>>

    suspend fun getShareChatUsers(
        authToken: String,
        keyword: String
    ): DomainResult<List<UserDomain>>

    suspend fun getShareChatDetail(authToken: String, storyId: Long): DomainResult<StoryDomain>
}

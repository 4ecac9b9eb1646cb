/*
 * Data source for the same four share detail queries as ShareDataSource, but with no token
 * parameters. Hashtag search and user list take only a keyword, detail takes a story id, and me
 * info takes nothing.
 */
package app.sharedetail

import app.story.domain.HashtagDomain
import app.story.domain.MeDomain
import app.story.domain.Result as DomainResult
import app.story.domain.StoryDomain
import app.story.domain.UserDomain

interface ShareV4DataSource {
    suspend fun getShareChatSearchList(keyword: String): DomainResult<List<HashtagDomain>>

    suspend fun getShareChatUserList(keyword: String): DomainResult<List<UserDomain>>

    suspend fun getShareChatDetail(storyId: Long): DomainResult<StoryDomain>

    suspend fun getMeInfo(): DomainResult<MeDomain>
}

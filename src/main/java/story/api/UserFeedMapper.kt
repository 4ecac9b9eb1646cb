/*
 * Contract for turning a user page or a story list response into a HomeDomain result.
 */
package story.api

import user.page.domain.HomeDomain
import user.page.domain.Result

interface UserFeedMapper {
    fun mapStoryList(storyList: StoryListDto): Result<HomeDomain>
    fun mapUserPage(userPage: UserPageDto): Result<HomeDomain>
}

/*
 * Contract for turning story-list and user-page responses into a Result that wraps a HomeDomain.
 */
package app.profile.data

import domain.HomeDomain
import domain.Result

interface UserPageMapper {
    fun mapStoryList(
        dto: StoryListDto,
    ): Result<HomeDomain>

    fun mapUserPage(
        dto: UserPageDto,
    ): Result<HomeDomain>
}

/*
 * Contract turning a list of story DTOs into domain stories.
 */
package user.detail

import user.domain.StoryDomain

interface StoryMapper {
    fun map(stories: List<StoryDto>): List<StoryDomain>
}

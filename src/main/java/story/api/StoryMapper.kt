/*
 * Contract for turning a list of story DTOs into domain stories.
 */
package story.api

import user.page.domain.StoryDomain

interface StoryMapper {
    fun toDomain(stories: List<StoryDto>): List<StoryDomain>
}

/*
 * Contract for turning Gson story records into StoryDomain objects, implemented by
 * StoryListMapper.
 */
package app.profile.data

import domain.StoryDomain

interface StoryMapper {
    fun mapStories(
        stories: List<StoryDto>,
    ): List<StoryDomain>
}

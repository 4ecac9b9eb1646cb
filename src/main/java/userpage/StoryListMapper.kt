/*
 * Turns a list of StoryDto entries into StoryInfo values.
 */
package userpage

import domain.model.StoryInfo

interface StoryListMapper {
    fun mapStories(stories: List<StoryDto>): List<StoryInfo>
}

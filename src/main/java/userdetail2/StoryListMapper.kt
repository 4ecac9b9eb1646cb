/*
 * Converts domain story records into StoryModel items for the user detail screen.
 */
package userdetail2

import domain.model.StoryInfo

interface StoryListMapper {
    fun mapStories(storyInfos: List<StoryInfo>): List<StoryModel>
}

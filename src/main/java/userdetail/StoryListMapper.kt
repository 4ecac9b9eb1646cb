/*
 * Declares conversion of a list of StoryDomain objects into StoryModel values.
 */
package userdetail

import user.domain.StoryDomain

interface StoryListMapper {
    fun toStoryModels(storyDomains: List<StoryDomain>): List<StoryModel>
}

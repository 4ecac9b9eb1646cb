/*
 * Converts a list of story DTOs into StoryDomain values.
 */
package app.comment.dto

import app.story3.StoryDomain

internal interface StoryMapper {
    fun mapStories(stories: List<StoryDto>): List<StoryDomain>
}

/*
 * Turns story-related response DTOs into StoryAction values, one matching action subtype per
 * method.
 */
package app.dto

import app.domain.StoryAction

interface StoryResultMapper {
    fun mapFeed(dto: CommentsDto): StoryAction
    fun mapComments(dto: SearchMentionResponseDto): StoryAction
    fun mapHashtags(dto: SearchHashtagResponseDto): StoryAction
    fun mapStoryPage(dto: StoryPageDto): StoryAction
    fun mapSingleComment(dto: SingleCommentDto): StoryAction
}

package app.comment3

import app.comment4.GetCommentResponseDto
import app.comment4.HashtagDto
import app.comment4.MentionDto
import ui.suggestions.HashtagItem
import ui.suggestions.UserItem

/**
 * Turns comment, mention and hashtag responses into display text and suggestion list items.
 */
interface CommentMapper {

    fun toCommentModel(dto: GetCommentResponseDto): CommentModel
    fun toUserItems(dto: MentionDto): List<UserItem>
    fun toHashtagItems(dto: HashtagDto): List<HashtagItem>
}

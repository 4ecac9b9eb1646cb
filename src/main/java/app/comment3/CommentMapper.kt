/*
 * Declares the contract for turning comment, mention and hashtag DTOs into a display model and
 * suggestion lists.
 */
package app.comment3

import app.comment4.CommentDto
import app.comment4.HashtagDto
import app.comment4.MentionDto
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

interface CommentMapper {

    fun toCommentModel(dto: CommentDto): CommentModel
    fun toMentionSuggestions(dto: MentionDto): List<MentionSuggestion>
    fun toHashtagSuggestions(dto: HashtagDto): List<HashtagSuggestion>
}

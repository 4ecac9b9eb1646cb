/*
 * Groups one comment's rich text segments, image, audio and emoji fields, author, state and
 * reaction data into one immutable value, compared field by field.
 */
package app.domain

import app.dto.CommentState
import app.model2.CommentId
import app.model2.TextRichDomain
import java.util.Date

data class CommentDomain(
    val commentId: CommentId,
    val createDate: Date,
    val isEdited: Boolean,
    val contents: List<TextRichDomain>,
    val imageUrl: String,
    val audioUrl: String,
    val audioText: String,
    val emoji: String,
    val user: UserDomain,
    val state: CommentState,
    val myReaction: Boolean,
    val reactionCount: Int,
)

/*
 * Maps a CommentDto to CommentDomain, yielding null for a null dto, a state other than
 * BlockState.Normal.value, or an author the AuthorConverter rejects.
 */
package app.comment.dto

import app.model2.BlockState
import app.story3.CommentDomain

class DefaultCommentConverter(
    private val authorConverter: AuthorConverter
) : CommentConverter {
    override fun toComment(dto: CommentDto?): CommentDomain? = dto
        ?.takeIf { it.state == BlockState.Normal.value }
        ?.run {
            // The non-local return exits toComment, so a rejected author drops the whole comment.
            val author = authorConverter.toAuthor(data.author) ?: return null
            CommentDomain(
                commentId = commentId,
                audios = data.audio.map { audio ->
                    audio.url
                },
                audioText = data.audioText,
                author = author,
                createAt = data.createAt,
                editAt = data.editAt,
                emoji = data.emoji,
                text = data.text,
                badge = author.badge
            )
        }
}

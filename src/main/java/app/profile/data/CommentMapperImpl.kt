/*
 * Maps a CommentDto to a CommentDomain. The result is null for a null input, for a state other
 * than BlockState.Normal, or for an author that AuthorMapper rejects. Audio entries are reduced to
 * their URLs.
 */
package app.profile.data

import app.model2.BlockState
import domain.CommentDomain

class CommentMapperImpl(
    private val authorMapper: AuthorMapper,
) : CommentMapper {

    override fun mapComment(dto: CommentDto?): CommentDomain? { return when {
        dto == null -> null
        dto.state != BlockState.Normal.toString() -> null
        else -> CommentDomain(
            author = authorMapper.mapAuthor(dto.data.author) ?: return null,
            commentId = dto.commentId,
            audios = dto.data.audio.map { it.url },
            audioText = dto.data.audioText,
            createAt = dto.data.createAt,
            editAt = dto.data.editAt,
            emoji = dto.data.emoji,
            text = dto.data.text,
        )
    } }
}

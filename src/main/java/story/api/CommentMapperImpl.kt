/*
 * Builds a CommentDomain from a CommentDto. It returns null for a null input, a comment whose
 * state is not "normal", or an author that AuthorMapper rejects, and it reduces audio clips to
 * their urls.
 */
package story.api

import user.page.domain.CommentDomain

class CommentMapperImpl(
    private val authorMapper: AuthorMapper,
) : CommentMapper {

    override fun map(dto: CommentDto?): CommentDomain? {
        if (dto == null) return null
        // Only comments in the "normal" state are mapped.
        if (dto.state != "normal") return null
        // A rejected author drops the whole comment rather than producing one without an author.
        val author = authorMapper.map(dto.data.author) ?: return null
        return CommentDomain(
            commentId = dto.commentId,
            audios = dto.data.audio.map { it.url },
            audioText = dto.data.audioText,
            author = author,
            createAt = dto.data.createAt,
            editAt = dto.data.editAt,
            emoji = dto.data.emoji,
            text = dto.data.text,
        )
    }
}

/*
 * Maps an AuthorDto to AuthorDomain, or to null when the author's state is not
 * BlockState.Normal.value.
 */
package app.comment.dto

import app.model2.BlockState
import app.story3.AuthorDomain
import app.stream.FrameStreamFactory

class DefaultAuthorConverter(
    private val authorMapper: FrameStreamFactory
) : AuthorConverter {
    override fun toAuthor(dto: AuthorDto) = dto
        .takeIf { it.state == BlockState.Normal.value }
        ?.data
        ?.run {
            AuthorDomain(
                avatar = avatar.map {
                    // Every avatar variant becomes one frame stream, so the domain list keeps the
                    // payload's order and count.
                    authorMapper.newFrameStream(
                        width = it.width,
                        formattedUrl = it.url
                    )
                },
                nickName = nickname,
                username = username,
                badge = badge,
                userId = dto.userId,
            )
        }
}

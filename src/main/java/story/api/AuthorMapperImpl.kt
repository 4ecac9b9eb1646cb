/*
 * Converts an AuthorDto into an AuthorDomain, returning null for any author whose state is not
 * "normal".
 */
package story.api

import app.stream.FrameStreamFactory
import user.page.domain.AuthorDomain

class AuthorMapperImpl(
    private val avatarMapper: FrameStreamFactory,
) : AuthorMapper {

    override fun map(dto: AuthorDto): AuthorDomain? {
        // Only authors in the "normal" state are mapped.
        if (dto.state != "normal") return null
        return AuthorDomain(
            avatar = dto.data.avatar.map {
                // Each avatar entry becomes a frame stream built from its width and url, in the
                // same order, so an empty avatar list yields an empty list.
                avatarMapper.newFrameStream(
                    it.width,
                    it.url,
                )
            },
            nickName = dto.data.nickname,
            username = dto.data.username,
            userId = dto.userId,
            badge = dto.data.badge,
        )
    }
}

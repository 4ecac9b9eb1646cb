/*
 * Maps an AuthorDto to an AuthorDomain and drops blocked authors. It returns null when the state
 * differs from BlockState.Normal. Otherwise each avatar variant goes through
 * FrameStreamFactory.newFrameStream(width, url), in list order.
 */
package app.profile.data

import app.model2.BlockState
import app.stream.FrameStreamFactory
import domain.AuthorDomain

class AuthorMapperImpl(
    private val avatarMapper: FrameStreamFactory,
) : AuthorMapper {
    override fun mapAuthor(dto: AuthorDto): AuthorDomain? =
        if (dto.state != BlockState.Normal.toString()) {
            null
        } else {
            AuthorDomain(
                avatar = dto.data.avatar.map { avatarMapper.newFrameStream(it.width, it.url) },
                nickName = dto.data.nickname,
                username = dto.data.username,
                userId = dto.userId,
                badge = dto.data.badge,
            )
        }
}

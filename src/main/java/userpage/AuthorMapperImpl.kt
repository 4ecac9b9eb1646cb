/*
 * Builds an AuthorInfo from an AuthorDto's userId, username and avatars, sending each avatar's
 * width and url through the FrameStreamFactory.
 */
package userpage

import app.model2.BlockState
import app.stream.FrameStreamFactory
import domain.model.AuthorInfo

class AuthorMapperImpl(
    private val imageMapper: FrameStreamFactory,
) : AuthorMapper {

    override fun map(dto: AuthorDto): AuthorInfo? {
        // Any state other than BlockState.Normal.value yields null, so callers must handle a
        // missing author.
        if (dto.state != BlockState.Normal.value) return null
        val data = dto.data
        return AuthorInfo(
            userId = dto.userId,
            userName = data.username,
            pictures = data.avatar.map {
                // One picture per avatar, in list order; no avatars gives an empty pictures list.
                imageMapper.newFrameStream(
                    width = it.width,
                    formattedUrl = it.url,
                )
            }
        )
    }
}

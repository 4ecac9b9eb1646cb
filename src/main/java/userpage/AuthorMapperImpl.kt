package userpage

import app.model2.DataState
import app.stream.FrameStreamFactory
import domain.model.AuthorInfo

class AuthorMapperImpl(
    private val imageMapper: FrameStreamFactory,
) : AuthorMapper {

    override fun map(dto: AuthorDto): AuthorInfo? {
        // Any state other than DataState.Normal.value yields null, so callers must handle a
        // missing author.
        if (dto.state != DataState.Normal.value) return null
        val data = dto.data
        return AuthorInfo(
            id = dto.userId,
            userName = data.username,
            pictures = data.avatar.map {
                // One picture per avatar entry, in the same order, with the avatar width passed as
                // the size.
                imageMapper.newFrameStream(
                    size = it.width,
                    url = it.url,
                )
            }
        )
    }
}

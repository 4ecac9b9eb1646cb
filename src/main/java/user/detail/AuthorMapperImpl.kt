/*
 * Converts an author DTO into AuthorDomain only when its state equals BlockState.Normal's value,
 * turning each avatar into a frame stream through the injected factory.
 */
package user.detail

import app.model2.BlockState
import app.stream.FrameStreamFactory
import user.domain.AuthorDomain

class AuthorMapperImpl(
    private val imageMapper: FrameStreamFactory,
) : AuthorMapper {
    override fun map(dto: AuthorDto): AuthorDomain? {
        return if (dto.state == BlockState.Normal.value) {
            AuthorDomain(
                userId = dto.userId,
                userName = dto.data.username,
                pictures = dto.data.avatar.map { avatarDto ->
                    imageMapper.newFrameStream(formattedUrl = avatarDto.url, width = avatarDto.width)
                }
            )
        } else {
            // A non-normal author maps to null, and StoryMapperImpl then drops the whole story.
            null
        }
    }
}

/*
 * Maps a user DTO to a UserDomain. It returns null for any block state other than Normal, and
 * otherwise builds a frame stream for each avatar picture format.
 */
package app.feed3

import app.model2.BlockState
import app.model2.UserId
import app.stream.FrameStreamFactory
import domain2.UserDomain

class UserMapperImpl(
    private val pictureFormatMapper: FrameStreamFactory,
) : UserMapper {
    override fun mapUser(dto: UserDto): UserDomain? {
        return if (dto.state != BlockState.Normal) {
            null
        }else {
            val userId = UserId(dto.userId)
            // Each avatar entry becomes a stream built from its width and URL. A null avatar list,
            // nickname or username throws NullPointerException, while hostCount may stay null.
            val avatar = dto.data.avatar!!.map { pictureFormatMapper.newFrameStream(it.width, it.url) }
            val hostCount = dto.data.hostCount
            val nickname = dto.data.nickname!!
            val username = dto.data.username!!
            val badge = dto.data.badge
            UserDomain(
                userId = userId,
                username = username,
                nickname = nickname,
                avatars = avatar,
                hostCount = hostCount,
                badge = badge
            )
        }

    }
}

package app.feed3

import app.stream.FrameStreamFactory
import domain2.UserDomain

class UserMapperImpl(
    private val pictureFormatMapper: FrameStreamFactory,
) : UserMapper {
    override fun mapUser(dto: UserDto): UserDomain? {
        // Any non-Normal user state yields null, so the picker drops the comment.
        return if (dto.state != MessagesPagingSource.Normal) {
            null
        }else {
            val userId = dto.userId
            // A missing avatar, nickname or username throws NullPointerException instead of
            // returning null. hostCount may stay null.
            val avatar = dto.data.avatar!!.map { pictureFormatMapper.map(it.url, it.size) }
            val hostCount = dto.data.hostCount
            val nickname = dto.data.nickname!!
            val username = dto.data.username!!
            val badge = dto.data.badge
            UserDomain(
                userId = userId,
                username = username,
                nickname = nickname,
                avatar = avatar,
                hostCount = hostCount,
                badge = badge,
                null
            )
        }

    }
}

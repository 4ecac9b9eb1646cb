package app.dto

import app.domain.UserDomain
import app.stream.FrameStreamFactory

internal class UserMapperImpl(
    private val frameStreamFactory: FrameStreamFactory
) : UserMapper {
    override fun convert(dto: UserDto): UserDomain? {
        // Users whose state is not Normal map to null. For Normal ones, avatar, cover, username
        // and nickname must be present or !! throws.
        return if (dto.state == UserState.Normal) UserDomain(
            id = dto.userId,
            avatar = dto.data.avatar!!.map { frameStreamFactory.newFrameStream(it.width, it.url) },
            badge = dto.data.badge,
            cover = dto.data.cover!!.map { frameStreamFactory.newFrameStream(it.width, it.url) },
            username = dto.data.username!!,
            nickname = dto.data.nickname!!,
            relation = dto.data.relation,
        ) else null
    }
}

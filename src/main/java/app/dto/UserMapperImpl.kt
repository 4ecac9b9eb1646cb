/*
 * Maps a UserDto to a UserDomain only for Normal users, wrapping the numeric id in UserId and each
 * avatar and cover picture in a frame stream.
 */
package app.dto

import app.domain.UserDomain
import app.model2.UserId
import app.stream.FrameStreamFactory

internal class UserMapperImpl(
    private val frameStreamFactory: FrameStreamFactory
) : ResponseConverter {
    override fun convert(dto: UserDto): UserDomain? {
        // Other states return null. For Normal users, a missing avatar, cover, username or
        // nickname throws through !!, while badge and relation pass through as received.
        return if (dto.state == UserState.Normal) UserDomain(
            userId = UserId(dto.userId),
            avatars = dto.data.avatar!!.map { frameStreamFactory.newFrameStream(it.width, it.url) },
            badge = dto.data.badge,
            cover = dto.data.cover!!.map { frameStreamFactory.newFrameStream(it.width, it.url) },
            username = dto.data.username!!,
            nickname = dto.data.nickname!!,
            relation = dto.data.relation,
        ) else null
    }
}

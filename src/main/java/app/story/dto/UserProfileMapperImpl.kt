/*
 * Builds MeDomain from a MeDto, keeping only the user id and the avatar frame streams, and throws
 * MiinException for any non-Normal state.
 */
package app.story.dto

import app.stream.FrameStreamFactory
import app.model2.UserId
import app.story.domain.MeDomain
import tw.welvivel.common.exceptions.MiinException

class UserProfileMapperImpl(
    val imageMapper: FrameStreamFactory,
) : UserProfileMapper {

    override fun map(
        dto: MeDto,
    ): MeDomain {
        when (dto.state) {
            CurrentUser.Normal -> {
                val userId = dto.userId
                // Unlike mapMentions, a missing avatar list is not defaulted and throws
                // NullPointerException; an empty list gives an empty avatar.
                val avatar = dto.data.avatar!!.map {
                    imageMapper.newFrameStream(it.width, it.url)
                }
                return MeDomain(
                    userId = UserId(userId),
                    avatar = avatar,
                )
            }

            else -> {
                throw MiinException("Post UserProfileDto State != UserProfileDtoState.Normal")
            }
        }
    }
}

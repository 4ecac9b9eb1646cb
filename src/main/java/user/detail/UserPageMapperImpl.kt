/*
 * Builds UserDetailDomain from a user page response. The user must be in BlockState.Normal's
 * state, or MiinException is thrown before any mapping happens. Stories go through StoryMapper,
 * which drops blocked entries. The paging cursor and end flag become a session through
 * SessionFactory. Cover and avatar lists become frame streams, and only the first one's url is
 * kept.
 */
package user.detail

import app.model2.BlockState
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.stream.SessionFactory
import tw.welvivel.common.exceptions.MiinException
import user.domain.UserDetailDomain

class UserPageMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val profileMapper: SessionFactory,
    private val storyMapper: StoryMapper
) : UserPageMapper {
    override fun map(dto: UserPageDto): UserDetailDomain {
        // A non-normal user fails the whole page rather than giving a partial result, so callers
        // of fetchStories receive this exception.
        if (dto.user.state != BlockState.Normal.value) {
            throw MiinException("dto.user.state != DataState.Normal.value")
        }
        // cover and avatar become null when their lists are empty, through firstOrNull, while
        // audioList keeps every audio URL in order.
        return UserDetailDomain(
            username = dto.user.data.username,
            shareLink = dto.user.data.shareLink,
            stories = storyMapper.map(dto.stories),
            meta = profileMapper.newSession(
                lastPage = dto.storyMeta.isEnd,
                offset = dto.storyMeta.cursor
            ),
            nickName = dto.user.data.nickname,
            introduction = dto.user.data.intro,
            cover = dto.user.data.cover.map { coverDto ->
                imageMapper.newFrameStream(formattedUrl = coverDto.url, width = coverDto.width)
            }.firstOrNull()?.url,
            avatar = dto.user.data.avatar.map { avatarDto ->
                imageMapper.newFrameStream(formattedUrl = avatarDto.url, width = avatarDto.width)
            }.firstOrNull()?.url,
            followerCount = dto.user.data.followerCount,
            relation = dto.relation,
            createAt = dto.user.data.createAt,
            userId = UserId(dto.user.userId),
            audioList = dto.user.data.audio.map { it.url },
            audioText = dto.user.data.audioText,
            qrCode = dto.user.data.qrCode
        )
    }
}

package user.detail

import app.model2.DataState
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
        // A non-Normal user fails the whole page, so no stories are mapped either.
        if (dto.user.state != DataState.Normal.value) {
            throw MiinException("dto.user.state != DataState.Normal.value")
        }
        // Cover and avatar map every entry but keep only the first url; an empty list gives null.
        // createAt stays as received, without the seconds-to-milliseconds step used for stories.
        return UserDetailDomain(
            userName = dto.user.data.username,
            pageUrl = dto.user.data.shareLink,
            stories = storyMapper.map(dto.stories),
            session = profileMapper.newSession(
                isEnd = dto.storyMeta.isEnd,
                cursor = dto.storyMeta.cursor
            ),
            nickname = dto.user.data.nickname,
            intro = dto.user.data.intro,
            coverUrl = dto.user.data.cover.map { coverDto ->
                imageMapper.newFrameStream(url = coverDto.url, width = coverDto.width)
            }.firstOrNull()?.url,
            avatarUrl = dto.user.data.avatar.map { avatarDto ->
                imageMapper.newFrameStream(url = avatarDto.url, width = avatarDto.width)
            }.firstOrNull()?.url,
            followerCount = dto.user.data.followerCount,
            relation = dto.relation,
            createAt = dto.user.data.createAt,
            userId = UserId(dto.user.userId),
            audioUrls = dto.user.data.audio.map { it.url },
            audioText = dto.user.data.audioText,
            shareQrCode = dto.user.data.qrCode
        )
    }
}

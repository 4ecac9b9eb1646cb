package userpage

import app.model2.DataState
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.stream.SessionFactory
import domain.model.UserDetail
import tw.welvivel.common.exceptions.MiinException

class UserPageMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val metaMapper: SessionFactory,
    private val storyMapper: StoryListMapper,
) : UserPageMapper {

    override fun map(dto: UserPageDto): UserDetail {
        // A user whose state is not DataState.Normal.value aborts the whole page with
        // MiinException. Its stories are not mapped.
        if (dto.user.state != DataState.Normal.value)
            throw MiinException("dto.user.state != DataState.Normal.value")

        return UserDetail(
            pronoun = dto.user.data.nickname,
            id = dto.user.data.username,
            introduction = dto.user.data.intro,
            relationship = dto.relation,
            stories = storyMapper.mapStories(dto.stories),
            // only the url of the first mapped picture is kept
            pictureFrames = dto.user.data.avatar.map {
                imageMapper.newFrameStream(
                    size = it.width,
                    url = it.url,
                )
            }.firstOrNull()?.url,
            bannerPictureFrames = dto.user.data.cover.map {
                imageMapper.newFrameStream(
                    size = it.width,
                    url = it.url,
                )
            }.firstOrNull()?.url,
            createAtMillSec = dto.user.data.createAt,
            userId = UserId(dto.user.userId),
            pageMetaSession = metaMapper.newSession(
                isEnd = dto.storyMeta.isEnd,
                cursor = dto.storyMeta.cursor,
            ),
            qrCode = dto.user.data.qrCode,
            badge = dto.user.data.badge,
            shareLink = dto.user.data.shareLink,
            followerCount = dto.user.data.followerCount,
            audios = dto.user.data.audio.map { it.url },
            aiVoiceText = dto.user.data.audioText,
        )
    }
}

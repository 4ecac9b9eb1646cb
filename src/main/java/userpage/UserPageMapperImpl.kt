/*
 * Builds a UserDetail from a UserPageDto. Profile fields are copied from user.data, and stories go
 * through StoryListMapper. Avatar and cover go through the FrameStreamFactory, and the storyMeta
 * cursor and isEnd go through SessionFactory into meta.
 */
package userpage

import app.model2.BlockState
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
        // A user whose state is not BlockState.Normal.value aborts the whole page with
        // MiinException. Its stories are not mapped.
        if (dto.user.state != BlockState.Normal.value)
            throw MiinException("dto.user.state != DataState.Normal.value")

        // Stories dropped by StoryListMapper simply vanish, so stories may be shorter than
        // dto.stories; createAt is passed on unchanged, unlike story createTime.
        return UserDetail(
            nickName = dto.user.data.nickname,
            username = dto.user.data.username,
            introduction = dto.user.data.intro,
            relation = dto.relation,
            stories = storyMapper.mapStories(dto.stories),
            // only the url of the first mapped picture is kept
            avatar = dto.user.data.avatar.map {
                // An empty avatar list leaves avatar null.
                imageMapper.newFrameStream(
                    width = it.width,
                    formattedUrl = it.url,
                )
            }.firstOrNull()?.url,
            cover = dto.user.data.cover.map {
                // Cover follows the same rule: the first mapped cover's url, or null when there
                // are none.
                imageMapper.newFrameStream(
                    width = it.width,
                    formattedUrl = it.url,
                )
            }.firstOrNull()?.url,
            createAt = dto.user.data.createAt,
            userId = UserId(dto.user.userId),
            meta = metaMapper.newSession(
                lastPage = dto.storyMeta.isEnd,
                offset = dto.storyMeta.cursor,
            ),
            qrCode = dto.user.data.qrCode,
            badge = dto.user.data.badge,
            shareLink = dto.user.data.shareLink,
            followerCount = dto.user.data.followerCount,
            audioList = dto.user.data.audio.map { it.url },
            audioText = dto.user.data.audioText,
        )
    }
}

/*
 * Builds HomeDomain results from the two user-page responses. Both methods map stories through
 * StoryMapper.mapStories and build paging state with SessionFactory.newSession(isEnd, cursor).
 * mapStoryList fills only the stories, the paging state and the badge. mapUserPage also fills the
 * profile fields from the user's data block.
 */
package app.profile.data

import app.model2.BadgeType
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.stream.SessionFactory
import domain.HomeDomain
import domain.Result
import tw.welvivel.common.exceptions.MiinException

class UserPageMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val levelMapper: SessionFactory,
    private val itemMapper: StoryMapper,
) : UserPageMapper {

    /**
     * The method always returns Success, and any exception from the story or session mapper
     * propagates to the caller.
     */
    override fun mapStoryList(dto: StoryListDto): Result<HomeDomain> {
        val storyList = itemMapper.mapStories(dto.stories)
        val meta = levelMapper.newSession(dto.storyMeta.isEnd, dto.storyMeta.cursor)
        // Only stories and storyMeta are read from this dto. Every profile field is therefore
        // null, shareLink is empty and the badge is BadgeType.None.
        val badge = BadgeType.None

        val homeDomain = HomeDomain(
            username = null,
            stories = storyList,
            meta = meta,
            shareLink = "",
            nickName = null,
            cover = null,
            avatar = null,
            relation = null,
            followerCount = null,
            hostCount = null,
            introduction = null,
            createAt = null,
            userId = null,
            audioList = null,
            badge = badge,
            isPrivate = null,
        )

        return Result.Success(homeDomain)
    }

    override fun mapUserPage(dto: UserPageDto): Result<HomeDomain> {
        // A user whose state is not exactly "normal" (case-sensitive) raises MiinException, so
        // callers must handle the exception.
        if (dto.user.state != "normal")
            throw MiinException("dto.user.state != \"normal\"")

        val storyList = itemMapper.mapStories(dto.stories)
        val meta = levelMapper.newSession(dto.storyMeta.isEnd, dto.storyMeta.cursor)
        // Every cover variant goes through newFrameStream, and only the first one's url is kept.
        // An empty list gives a null cover. For example, covers of widths 320 then 640 give the
        // 320 entry's url. Avatar follows the same rule.
        val cover = dto.user.data.cover.map { imageMapper.newFrameStream(it.width, it.url) }
            .firstOrNull()?.url
        val avatar = dto.user.data.avatar.map { imageMapper.newFrameStream(it.width, it.url) }
            .firstOrNull()?.url

        val d = dto.user.data
        // The raw user ID is wrapped in UserId, and the audio list is reduced to its URLs.
        val userPage = HomeDomain(
            username = d.username,
            stories = storyList,
            meta = meta,
            shareLink = d.shareLink,
            nickName = d.nickname,
            cover = cover,
            avatar = avatar,
            relation = dto.relation,
            followerCount = d.followerCount,
            hostCount = d.hostCount,
            introduction = d.intro,
            createAt = d.createAt,
            userId = UserId(dto.user.userId),
            audioList = d.audio.map { it.url },
            badge = d.badge,
            isPrivate = d.isPrivate,
        )

        return Result.Success(userPage)
    }
}

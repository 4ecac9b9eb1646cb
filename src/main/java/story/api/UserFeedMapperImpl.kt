/*
 * Builds HomeDomain results from user API responses. mapUserPage combines the profile with its
 * first stories, while mapStoryList fills only the stories and paging. Both pass their story lists
 * through the injected StoryMapper. Both also turn the response meta into a session from
 * sessionFactory, built from isEnd and then cursor.
 */
package story.api

import app.model2.BadgeType
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.stream.SessionFactory
import tw.welvivel.common.exceptions.MiinException
import user.page.domain.HomeDomain
import user.page.domain.Result
import user.page.domain.StoryDomain

class UserFeedMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val sessionFactory: SessionFactory,
    private val storyMapper: StoryMapper,
) : UserFeedMapper {
    override fun mapUserPage(userPage: UserPageDto): Result<HomeDomain> {
        // Any state other than exactly "normal" throws MiinException instead of returning a
        // Result, so the exception reaches the caller. No other field is read before this check.
        if (userPage.user.state != "normal") {
            throw MiinException("dto.user.state != \"normal\"")
        }
        // Stories pass through StoryMapper, so entries with other censor states or unmapped
        // authors are already dropped here.
        val stories: List<StoryDomain> = storyMapper.toDomain(userPage.stories)
        val username = userPage.user.data.username
        val shareLink = userPage.user.data.shareLink
        val session = sessionFactory.newSession(
            userPage.storyMeta.isEnd,
            userPage.storyMeta.cursor
        )
        val nickname = userPage.user.data.nickname
        val intro = userPage.user.data.intro
        // Every cover and avatar entry becomes a frame stream, but only the first one's url
        // reaches HomeDomain. An empty list yields a null cover or avatar.
        val coverPictures = userPage.user.data.cover.map { imageMapper.newFrameStream(it.width, it.url) }
        val coverImage = coverPictures.firstOrNull()?.url
        val avatarPictures = userPage.user.data.avatar.map { imageMapper.newFrameStream(it.width, it.url) }
        val avatarImage = avatarPictures.firstOrNull()?.url
        val followerCount = userPage.user.data.followerCount
        val relation = userPage.relation
        // createAt is passed through unconverted, unlike a story's createTime, which
        // StoryMapperImpl multiplies by 1000.
        val createdAt = userPage.user.data.createAt
        val userId = UserId(userPage.user.userId)
        val audios = userPage.user.data.audio.map(AudioDto::url)
        val isPrivate = userPage.user.data.isPrivate
        val badgeType = userPage.user.data.badge
        val chatRoomId = userPage.chatroom.roomId
        val homeDomain = HomeDomain(
            username = username,
            stories = stories,
            meta = session,
            shareLink = shareLink,
            nickName = nickname,
            cover = coverImage,
            avatar = avatarImage,
            relation = relation,
            followerCount = followerCount,
            introduction = intro,
            createAt = createdAt,
            userId = userId,
            audioList = audios,
            isPrivate = isPrivate,
            badge = badgeType,
            chatRoomId = chatRoomId
        )
        // No failure Result is built here, because the state check reports problems by throwing.
        return Result.Success(homeDomain)
    }

    /**
     * Builds a stories-only HomeDomain. Profile fields keep their defaults, with shareLink empty
     * and badge None.
     */
    override fun mapStoryList(storyList: StoryListDto): Result<HomeDomain> =
        Result.Success(
            HomeDomain(
                stories = storyMapper.toDomain(storyList.stories),
                meta = sessionFactory.newSession(storyList.storyMeta.isEnd, storyList.storyMeta.cursor),
                shareLink = "",
                badge = BadgeType.None
            )
        )
}

/*
 * Turns a list of StoryDomain values into page items, one StoryWithPictureItem per domain and in
 * the same order. For each domain it wraps the author and cover pictures as streams through the
 * stream factory. It then hands them to the picture selector, which picks against the extra-small
 * avatar size and the screen width respectively. Title and audio come from the translated fields
 * when those are non-empty and from the originals otherwise. The class keeps no state of its own
 * beyond the three injected collaborators.
 */
package app.userpage.presenter

import app.model2.UserId
import app.stream.StreamFactory
import app.ui.listeners.StoryBaseModel
import app.utils.PictureSelector
import app.utils.ResourceHelper
import screen.ScreenInfo
import user.page.domain.StoryDomain

class DomainItemMapper(
    private val formatter: PictureSelector,
    private val converter: StreamFactory,
    private val stringProvider: ResourceHelper
) : ItemMapper {

    override fun buildItems(
        domains: List<StoryDomain>,
        screenInfo: ScreenInfo
    ): List<UserPageItem> {
        // map keeps count and order, so an empty list yields an empty list and no pagination item
        // is ever added here.
        return domains.map { domain ->
            val avatarDimens = stringProvider.getAvatarXsmallSize()
            val avatarImageModel = formatter.pickPictureUrl(
                avatarDimens,
                domain.authorPictures.map { picture ->
                    converter.newStream(
                        picture.width,
                        picture.url
                    )
                }
            )

            // The fallback applies only to an empty string, so whitespace is kept; for example
            // translatedTitle "" and title "Hi" gives "Hi".
            var translatedTitle = domain.translatedTitle

            if (translatedTitle.isEmpty()) {
                translatedTitle = domain.title
            }

            // Same rule as the title: an empty translated audio falls back to the original audio.
            var translatedAudio = domain.translatedAudio

            if (translatedAudio.isEmpty()) {
                translatedAudio = domain.audio
            }

            // Inside run, local variables take precedence over the receiver's properties, so
            // translatedTitle and translatedAudio below are the fallback values, not the raw
            // domain fields.
            val model = domain.run {
                // Cover pictures are matched against the full screen width, while avatars use the
                // fixed extra-small size.
                val dimen = screenInfo.width
                val pictureModel = formatter.pickPictureUrl(
                    dimen,
                    coverPictures.map { picture ->
                        converter.newStream(
                            picture.width, picture.url
                        )
                    }
                )

                // authorId is rewrapped as a UserId through its value.
                StoryBaseModel(
                    storyId = storyId,
                    storyState = storyState,
                    userId = UserId(authorId.value),
                    nickName = authorNickName,
                    userName = authorUserName,
                    userAvatar = avatarImageModel,
                    storyTitle = translatedTitle,
                    trendLevel = trendLevel,
                    commentCount = commentCount,
                    commentBadge = commentBadge,
                    newsCount = newsCount,
                    socialCount = socialCount,
                    commentText = commentText,
                    audio = translatedAudio,
                    reactions = reactions,
                    commentAuthorName = commentAuthorName,
                    shareLink = shareLink,
                    pictureUrl = pictureModel,
                    createAt = createTime,
                    badge = badge,
                    tag = tag,
                    videoUrl = videoUrl,
                    collabLevel = collabLevel
                )
            }

            UserPageItem.StoryWithPictureItem(model)
        }
    }
}

/*
 * Turns story domain records into hashtag list rows: each StoryDomain becomes a StoryBaseModel
 * wrapped as HashtagItem.StoryWithPicture, in input order. Picture lists are first converted to
 * streams by the StreamFactory, then the PictureSelector picks one URL for a target width: the
 * extra-small avatar size for authors and the screen width for covers.
 */
package app.hashtag2

import app.model2.UserId
import app.story3.StoryDomain
import app.stream.StreamFactory
import app.ui.listeners.StoryBaseModel
import app.utils.PictureSelector
import app.utils.ResourceHelper
import screen.ScreenInfo

/**
 * The three collaborators are used only to build picture URLs; every other field is copied
 * straight from the domain record.
 */
class DomainItemMapper(
        private val formatter: PictureSelector,
        private val converter: StreamFactory,
        private val idGenerator: ResourceHelper,
) : HashtagItemMapper {
    /**
     * An empty list yields an empty list, and the result is a read-only copy of the working list.
     */
    override fun mapDomains(domains: List<StoryDomain>, screenInfo: ScreenInfo): List<HashtagItem> {
        val items = mutableListOf<HashtagItem>()
        domains.map {
            // A non-empty translated title wins and an empty one falls back to the original title;
            // audio follows the same rule.
            StoryBaseModel(
                    it.storyId, it.storyState, UserId(it.authorId.value), it.authorNickName, it.authorUserName,
                    userAvatar = formatter.pickPictureUrl(idGenerator.getAvatarXsmallSize(),
                            it.authorPictures.map { converter.newStream(it.width, it.url) }) ,
                    storyTitle = it.translatedTitle.ifEmpty { it.title },
                    trendLevel = it.trendLevel,
                    commentCount = it.commentCount,
                    commentBadge = it.commentBadge,
                    newsCount = it.newsCount,
                    socialCount = it.socialCount,
                    commentText = it.commentText,
                    audio = it.translatedAudio.ifEmpty { it.audio },
                    reactions = it.reactions,
                    commentAuthorName = it.commentAuthorName,
                    shareLink = it.shareLink,
                    pictureUrl = formatter.pickPictureUrl(screenInfo.width,
                    it.coverPictures.map { converter.newStream(it.width, it.url) }), createAt = it.createTime,
                    badge = it.badge,
                    tag = it.tag,
                    videoUrl = it.videoUrl,
                    collabLevel = it.collabLevel
            )
        }.forEach { items.add(HashtagItem.StoryWithPicture(it))  }

        return items.toList()
    }
}

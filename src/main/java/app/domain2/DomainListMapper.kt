/*
 * Turns each StoryDomain into one StoryWithPictureItem wrapping a StoryBaseModel, keeping the
 * input order. For each story, candidate streams are built from the author pictures and from the
 * cover pictures through the StreamFactory. The PictureSelector then picks one URL from each set:
 * the avatar by the extra-small avatar size from ResourceHelper, and the cover by the screen
 * width. A translated title or audio replaces the original only when it is non-empty, and every
 * item gets CensorState.Normal.
 */
package app.domain2

import app.model2.StoryId
import app.model2.UserId
import app.stream.StreamFactory
import app.ui.listeners.CensorState
import app.ui.listeners.StoryBaseModel
import app.utils.PictureSelector
import app.utils.ResourceHelper
import domain.StoryDomain
import screen.ScreenInfo

class DomainListMapper(val serializer: PictureSelector, val converter: StreamFactory, val idGenerator: ResourceHelper) : ItemMapper {

    override fun mapItems(domains: List<StoryDomain>, screenInfo: ScreenInfo): List<ProfileListItem> {
        val items = mutableListOf<ProfileListItem>()
        // Each story adds exactly one item to items, so the result has the same length and order
        // as domains.
        domains.map {
            val audio = it.audio
            val translatedAudio = it.translatedAudio
            val link = it.shareLink
            val commentAuthorName = it.commentAuthorName
            val commentText = it.commentText
            val trendLevel = it.trendLevel
            val commentCount = it.commentCount
            val newsCount = it.newsCount
            val socialCount = it.socialCount
            val name = it.authorUserName
            val nickName = it.authorNickName
            val id = UserId(it.authorId)
            val avatarSize = idGenerator.getAvatarXsmallSize()
            val pics = it.authorPictures.map { pic ->
                val stream = converter.newStream(pic.width, pic.url)
                stream
            }
            val pic = serializer.pickPictureUrl(avatarSize, pics)
            val title = it.title
            val createTime = it.createTime
            val collabLevel = it.collabLevel
            val storyId = StoryId(it.storyId)
            val reactions = it.reactions?.toList()
            val badge = it.badge
            val commentBadge = it.commentBadge
            val tag = it.tag
            val videoUrl = it.videoUrl
            // An empty translatedTitle falls back to the original, so "" with title "Hi" gives
            // "Hi".
            val translatedTitle = it.translatedTitle.isNotEmpty().let { hasTranslatedTitle ->
                if (hasTranslatedTitle)
                    it.translatedTitle
                else
                    title
            }
            val pictureData = run {
                val choices = it.coverPictures.map { pictureData ->
                    val data = converter.newStream(pictureData.width, pictureData.url)
                    data
                }
                // The cover is picked against the screen width, not the avatar size.
                val picData = serializer.pickPictureUrl(screenInfo.width, choices)
                picData
            }
            // Arguments are positional, so their order must match the StoryBaseModel constructor
            // exactly.
            val domain = StoryBaseModel(storyId, CensorState.Normal, id, nickName, name, pic,
                    translatedTitle, trendLevel, commentCount, commentBadge,
                    newsCount, socialCount, commentText,
                    translatedAudio.isNotEmpty().let {
                        // Here it is the Boolean from isNotEmpty, not the story: empty
                        // translatedAudio falls back to audio.
                        if (it) translatedAudio else audio
                    },
                    reactions, commentAuthorName, link, pictureData, createTime, badge, tag,
                    videoUrl, collabLevel)
            items.add(ProfileListItem.StoryWithPictureItem(domain))
        }
        // Returns a read-only copy of the accumulated list.
        return items.toList()
    }
}

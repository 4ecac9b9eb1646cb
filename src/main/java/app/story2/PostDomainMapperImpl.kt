/*
 * Turns domain story data into feed UI models: toDetail builds a FeedItem.Content for one post,
 * and toSummary builds a FeedItem.SimilarStory from attachments. Media, avatar and cover pictures
 * are wrapped by StreamFactory with their widths, and PictureSelector then picks one URL for a
 * target width. Title and content spans become text entities, while the translation spans give the
 * raw strings and the collapse state.
 */
package app.story2

import androidx.lifecycle.MutableLiveData
import app.domain.AttachmentsDomain
import app.domain.BlockStoryDataDomain
import app.domain.DeletedStoryDomain
import app.domain.NormalStoryDomain
import app.domain.PostDomain
import app.domain.PostItemDomain
import app.domain.PrivateStoryDomain
import app.dto.SimilarStoryData
import app.model2.BadgeType
import app.model2.SpanType
import app.model2.TextEntity.HashtagEntity
import app.model2.TextEntity.LinkEntity
import app.model2.TextEntity.MentionEntity
import app.model2.TextEntity.PlainEntity
import app.player.parseUriOrEmpty
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.RelativeTimeFormatter
import app.utils.ResourceHelper
import screen.ScreenInfo
import tw.welvivel.miin.R

class PostDomainMapperImpl(
    private val dateFormatter: RelativeTimeFormatter,
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val entityFactory: StreamFactory
) : StoryMapper {

    /**
     * Maps one post to a detail item. A null diffType becomes an empty string, and current is
     * mapped to its own model or left null.
     */
    override fun toDetail(
        domain: PostDomain,
        diffType: String?,
        current: PostItemDomain?,
        screenInfo: ScreenInfo
    ): FeedItem.Content {
        // images + videos
        val mediaItems = domain.images.map { rich ->
            if (rich.videoUrls.isEmpty()) {
                // Each image variant is wrapped with its width so the selector can choose the one
                // that fits the screen width.
                val pictureData = rich.imageUrls.map { story ->
                    entityFactory.newStream(story.width, story.url)
                }
                // The chosen URL becomes a Uri. Caption and caption link come from the first image
                // variant and are null when there are no variants.
                val selected = parseUriOrEmpty(idealPicturePicker.pickPictureUrl(screenInfo.width, pictureData))
                MediaLiveData(selected, rich.imageUrls.firstOrNull()?.caption, rich.imageUrls.firstOrNull()?.captionUrl)
            } else {
                // Videos take priority over images: when a rich item has any video URL, only the
                // first video is used and its image URLs are ignored. first() cannot meet an empty
                // list here because of the check above.
                val videoUri = parseUriOrEmpty(rich.videoUrls.first().url)
                MediaLiveData(videoUri, rich.videoUrls.firstOrNull()?.caption, rich.videoUrls.firstOrNull()?.captionUrl, MutableLiveData(true), MutableLiveData(false))
            }
        }

        // collapse logic: tells whether title+content both exist
        val toggleState = if (domain.translation.title.isNotEmpty() && domain.translation.contents.isNotEmpty()) ToggleState.On
        else if (domain.translation.title.isEmpty() && domain.translation.contents.isEmpty()) ToggleState.None
        else ToggleState.None

        // The collapse state above is On only when the translated title and contents are both
        // non-empty; if one or both are empty it is None.
        val spans = domain.translation

        // build raw title/content strings
        val rawTitleParts = spans.title.joinToString(separator = "") { it.text }
        // Raw strings join span texts with no separator, so spans "Hi " and "there" give "Hi
        // there". They come from the translation, while the entity lists below come from the
        // untranslated title and content.
        val rawContentParts = spans.contents.joinToString(separator = "") { it.text }

        val d = domain
        // Arguments are positional, so their order must match ContentModel's constructor. Avatars
        // are picked for the extra-small avatar size and covers for the screen width, with orEmpty
        // turning no pick into an empty string. The time and edited labels get a leading dot
        // separator.
        return ContentModel(
            d.storyId,
            d.user.userId,
            d.user.username,
            d.user.nickname,
            idealPicturePicker
                .pickPictureUrl(
                    resUtils.getAvatarXsmallSize(),
                    d.user.avatars.map { a ->
                        entityFactory.newStream(a.width, a.url)
                    }
                ).orEmpty(),
            idealPicturePicker
                .pickPictureUrl(
                    screenInfo.width,
                    d.user.cover.map { c ->
                        entityFactory.newStream(c.width, c.url)
                    }
                ).orEmpty(),
            d.shareLink,
            "・" + dateFormatter.format2(d.createTime),
            d.createTime.time,
            if (d.edited) "・" + resUtils.getStringById(R.string.edited) else "",
            d.title.map { span ->
                when (span.type) {
                    SpanType.Plain -> PlainEntity(span.text)
                    // Link spans must carry a url, Hashtag spans a query, and Mention spans a
                    // userId and nickname; a null in any of these throws NullPointerException.
                    // Unknown span types fall back to plain text.
                    SpanType.Link -> LinkEntity(
                        url = span.url!!,
                        action = span.action,
                        storyId = span.storyId,
                        userId = span.userId?.value,
                        hashtag = span.hashtag,
                        isMine = span.isMiin
                    )
                    SpanType.Hashtag -> HashtagEntity(span.query!!)
                    SpanType.Mention -> MentionEntity(
                        userId = span.userId!!.value,
                        nickname = span.nickname!!,
                        state = span.state
                    )
                    else -> PlainEntity(span.text)
                }
            },
            d.content.map { span ->
                when (span.type) {
                    // Content spans use the same mapping and the same non-null rules as the title
                    // spans.
                    SpanType.Plain -> PlainEntity(span.text)
                    SpanType.Link -> LinkEntity(
                        url = span.url!!,
                        action = span.action,
                        storyId = span.storyId,
                        userId = span.userId?.value,
                        hashtag = span.hashtag,
                        isMine = span.isMiin
                    )
                    SpanType.Hashtag -> HashtagEntity(span.query!!)
                    SpanType.Mention -> MentionEntity(
                        userId = span.userId!!.value,
                        nickname = span.nickname!!,
                        state = span.state
                    )
                    else -> PlainEntity(span.text)
                }
            },
            rawTitleParts,
            rawContentParts,
            mediaItems,
            d.audioUrl,
            d.translation.translatedAudioUrl,
            d.audioText,
            d.trendLevel,
            false,
            false,
            toggleState,
            when (current) {
                // The when has no else branch, so null and these four subtypes are every value of
                // current the compiler accepts. Each is copied field by field into its UI model.
                null -> null
                is DeletedStoryDomain -> DeletedStory(current.state)
                is NormalStoryDomain -> Normal(
                    current.state,
                    current.storyId,
                    current.trendLevel,
                    current.authorId,
                    current.authorName,
                    current.title,
                    current.content,
                    current.coverUrl,
                    current.createTimestamp,
                    current.badge,
                )
                is PrivateStoryDomain -> Private(
                    current.authorId,
                    current.state,
                    current.storyId,
                    current.coverUrl,
                    current.nickname,
                    current.relation,
                    current.badge
                )
                is BlockStoryDataDomain -> BlockedUserModel(
                    current.userId,
                    current.nickname,
                    current.state
                )
            },
            d.user.badge ?: BadgeType.None,
            screenInfo,
            d.state,
            false,
            d.relation,
            diffType ?: ""
        ).let { FeedItem.Content(it) }
    }

    /**
     * Returns null when attachments is null or holds no NormalStoryDomain. Otherwise it keeps only
     * the normal stories, so items [Normal, Deleted, Normal] give two entries; a null cover URL
     * becomes an empty string and meta is passed through.
     */
    override fun toSummary(attachments: AttachmentsDomain?): FeedItem.SimilarStory? {
        return attachments?.takeIf { it.items.any { item -> item is NormalStoryDomain } }
            ?.let { FeedItem.SimilarStory(
                data = it.items.mapNotNull { story ->
                    when (story) {
                        is NormalStoryDomain -> SimilarStoryData(
                            story.storyId,
                            story.state.value,
                            story.authorName,
                            story.authorId,
                            story.title,
                            story.createTimestamp,
                            story.coverUrl ?: "",
                            story.trendLevel,
                            story.badge,
                            story.collabLevel
                        )
                        else -> null
                    }
                },
                meta = it.meta
            ) }
    }
}

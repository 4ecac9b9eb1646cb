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
import app.model2.TextRichDomain.HashtagEntity
import app.model2.TextRichDomain.LinkEntity
import app.model2.TextRichDomain.MentionEntity
import app.model2.TextRichDomain.PlainEntity
import app.player.parseUriOrEmpty
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.RelativeTimeFormatter
import app.utils.ResourceHelper
import screen.ScreenInfo
import tw.welvivel.miin.R

/**
 * Maps post domain data into the UI results used by VoiceFragment, picking image sizes against the
 * screen or avatar width.
 */
class PostDomainMapperImpl(
    private val dateFormatter: RelativeTimeFormatter,
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val entityFactory: StreamFactory
) : StoryMapper {

    override fun toDetail(
        domain: PostDomain,
        diffType: String?,
        current: PostItemDomain?,
        screenInfo: ScreenInfo
    ): VoiceFragment.PostUiResult {
        // images + videos
        val mediaItems = domain.images.map { rich ->
            if (rich.videoUrls.isEmpty()) {
                // Each size of one image becomes a candidate stream so the picker can choose by
                // screen width.
                val pictureData = rich.imageUrls.map { story ->
                    entityFactory.newStream(story.width, story.url)
                }
                val selected = parseUriOrEmpty(idealPicturePicker.pickPictureUrl(screenInfo.width, pictureData))
                // Caption and caption link come from the first image size, not the picked one, and
                // are null when there are no sizes.
                MediaLiveData(selected, rich.imageUrls.firstOrNull()?.caption, rich.imageUrls.firstOrNull()?.captionUrl)
            } else {
                // Only reached with a non-empty videoUrls, so first() cannot throw, and the
                // entry's images are ignored whenever a video exists.
                val videoUri = parseUriOrEmpty(rich.videoUrls.first().url)
                MediaLiveData(videoUri, rich.videoUrls.firstOrNull()?.caption, rich.videoUrls.firstOrNull()?.captionUrl, MutableLiveData(true), MutableLiveData(false))
            }
        }

        // collapse logic: tells whether title+content both exist
        val toggleState = if (domain.text.titleSpans.isNotEmpty() && domain.text.contentSpans.isNotEmpty()) ToggleState.On
        else if (domain.text.titleSpans.isEmpty() && domain.text.contentSpans.isEmpty()) ToggleState.None
        else ToggleState.None

        val spans = domain.text

        // build raw title/content strings
        val rawTitleParts = spans.titleSpans.joinToString(separator = "") { it.text }
        // Span texts are joined with no separator, so the result is exactly the spans' text in
        // order.
        val rawContentParts = spans.contentSpans.joinToString(separator = "") { it.text }

        val d = domain
        // Arguments are positional, so their order must match the ContentModel constructor.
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
            d.title,
            "・" + dateFormatter.format(d.createTime),
            d.createTime.time,
            if (d.edited) "・" + resUtils.getStringById(R.string.edited) else "",
            d.content.map { span ->
                when (span.type) {
                    SpanType.Plain -> PlainEntity(span.text)
                    // A Link span without a url throws here and fails the whole mapping.
                    SpanType.Link -> LinkEntity(
                        display = span.url!!,
                        action = span.action,
                        storyId = span.storyId,
                        userId = span.userId?.value,
                        hashTag = span.hashtag,
                        isMiin = span.isMiin
                    )
                    // A Hashtag span needs a query, and a Mention span needs both userId and
                    // nickname, or the mapping throws.
                    SpanType.Hashtag -> HashtagEntity(span.query!!)
                    SpanType.Mention -> MentionEntity(
                        userId = span.userId!!.value,
                        display = span.nickname!!,
                        state = span.state
                    )
                    else -> PlainEntity(span.text)
                }
            },
            d.titleEntities.map { span ->
                when (span.type) {
                    // Title spans follow the same rules as content spans, so keep the two mappings
                    // in step.
                    SpanType.Plain -> PlainEntity(span.text)
                    SpanType.Link -> LinkEntity(
                        display = span.url!!,
                        action = span.action,
                        storyId = span.storyId,
                        userId = span.userId?.value,
                        hashTag = span.hashtag,
                        isMiin = span.isMiin
                    )
                    SpanType.Hashtag -> HashtagEntity(span.query!!)
                    SpanType.Mention -> MentionEntity(
                        userId = span.userId!!.value,
                        display = span.nickname!!,
                        state = span.state
                    )
                    else -> PlainEntity(span.text)
                }
            },
            rawTitleParts,
            rawContentParts,
            mediaItems,
            d.shareLink,
            d.text.plainText,
            d.audioUrl,
            d.trendLevel,
            false,
            false,
            toggleState,
            when (current) {
                // With no else branch, a new PostItemDomain subtype must get its own case here.
                null -> null
                is DeletedStoryDomain -> DeletedStory(current.state)
                is NormalStoryDomain -> NormalStoryModel(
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
                is PrivateStoryDomain -> PrivateModel(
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
            d.imageSource,
            false,
            d.relation,
            diffType,
            null
        ).let { VoiceFragment.PostUiResult(it) }
    }

    /**
     * Returns null when attachments are null or hold no NormalStoryDomain. Other item kinds are
     * dropped, and a missing cover becomes an empty string.
     */
    override fun toSummary(attachments: AttachmentsDomain?): VoiceFragment.AttachmentsUiResult? {
        return attachments?.takeIf { it.items.any { item -> item is NormalStoryDomain } }
            ?.let { VoiceFragment.AttachmentsUiResult(
                storyList = it.items.mapNotNull { story ->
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

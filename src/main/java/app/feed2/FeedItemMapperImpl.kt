/*
 * Builds feed rows from stories. mapToItem first turns a StoryDomain into a StoryBaseModel,
 * choosing avatar and cover urls by width, and then wraps that model in the row class for the
 * display type stored in preferences. applyDisplayType wraps the models that story rows already
 * hold again, so a change of display type never maps from StoryDomain a second time. The
 * preference is read on every call and nothing is cached between calls.
 */
package app.feed2

import app.stream.StreamFactory
import app.ui.listeners.CensorState
import app.ui.listeners.CollabLevel
import app.ui.listeners.ParentStoryBaseModel
import app.ui.listeners.StoryBaseModel
import app.utils.PictureSelector
import app.utils.PreferenceStore
import app.utils.ResourceHelper
import app.model2.BadgeType
import domain2.StoryDomain
import screen.ScreenInfo

/**
 * The display type decides the row: TomBear gives the integrated (immersive) card, Small the small
 * card and any other type the card with picture. A blocked story gets the block card of the same
 * size.
 */
class FeedItemMapperImpl(
    private val pictureSelector: PictureSelector,
    private val streamFactory: StreamFactory,
    private val resUtils: ResourceHelper
) : FeedItemMapper {

    override fun mapToItem(story: StoryDomain, screenInfo: ScreenInfo): FeedItem {
        return toItem(toBaseModel(story, screenInfo), displayType())
    }

    override fun applyDisplayType(items: List<FeedItem>): List<FeedItem> {
        val type = displayType()
        // Rows without a story model, such as upload progress, hashtag and pagination rows, pass
        // through unchanged, so the list keeps its length and order.
        return items.map { if (it is HasBaseModel) toItem(it.baseModel, type) else it }
    }

    /**
     * A missing preference falls back to Normal. A stored name that matches no CategoryType makes
     * valueOf throw IllegalArgumentException.
     */
    private fun displayType(): CategoryType = CategoryType.valueOf(
        PreferenceStore.getString(null, "feed_display_type", CategoryType.Normal.name)
    )

    private fun toItem(model: StoryBaseModel, type: CategoryType): FeedItem {
        // Only the Blocked state switches to a block card; every other censor state keeps the
        // normal card. Example: type Small with a blocked story gives SmallCardBlockItem, and with
        // any other state gives SmallCardItem.
        val blocked = model.storyState == CensorState.Blocked
        return when (type) {
            CategoryType.TomBear ->
                if (blocked) FeedItem.BigCardBlockItem(model) else FeedItem.IntegratedStoryItem(model)
            // Normal, Espresso and News all fall through to the else branch below, so they share
            // the card with picture.
            CategoryType.Small ->
                if (blocked) FeedItem.SmallCardBlockItem(model) else FeedItem.SmallCardItem(model)
            else ->
                if (blocked) FeedItem.MiddleCardBlockItem(model) else FeedItem.StoryWithPictureItem(model)
        }
    }

    /**
     * The counts are Long in the domain and are narrowed with toInt, so a count above
     * Int.MAX_VALUE wraps around.
     */
    private fun toBaseModel(story: StoryDomain, screenInfo: ScreenInfo): StoryBaseModel {
        // The avatar is the smallest picture at least avatar_xsmall wide; the cover the smallest at
        // least as wide as the screen.
        val avatar = pictureSelector.pickPictureUrl(
            resUtils.getAvatarXsmallSize(),
            story.author.avatars.map { streamFactory.newStream(it.width, it.url) }
        )
        // Each picture is passed as a stream built from its width and url, so pickPictureUrl can
        // compare widths against the screen width.
        val cover = pictureSelector.pickPictureUrl(
            screenInfo.width,
            story.coverPictures.map { streamFactory.newStream(it.width, it.url) }
        )
        // A story without a comment gets BadgeType.None and null comment text and author. A null
        // collabLevel becomes LEVEL_0.
        return StoryBaseModel(
            storyId = story.storyId,
            storyState = story.storyState,
            userId = story.author.userId,
            nickName = story.author.nickname,
            userName = story.author.username,
            userAvatar = avatar,
            storyTitle = story.title,
            trendLevel = story.trendLevel,
            commentCount = story.commentCount.toInt(),
            commentBadge = story.comment?.commentUserDomain?.badge ?: BadgeType.None,
            newsCount = story.newsCount.toInt(),
            socialCount = story.socialCount.toInt(),
            commentText = story.comment?.commentText,
            audio = story.audio,
            reactions = story.reactions,
            commentAuthorName = story.comment?.commentUserDomain?.nickname,
            shareLink = story.shareLink,
            pictureUrl = cover,
            createAt = story.createTime,
            badge = story.author.badge,
            tag = story.tag,
            videoUrl = story.videoUrl,
            collabLevel = story.collabLevel ?: CollabLevel.LEVEL_0,
            myReaction = story.myReaction,
            content = story.content,
            parentStory = story.parentStory?.let {
                // The parent story is copied field by field into the feed's own model, and a null
                // parent stays null.
                ParentStoryBaseModel(
                    storyId = it.storyId,
                    avatarUrl = it.avatarUrl,
                    trendLevel = it.trendLevel,
                    nickname = it.nickname,
                    createTime = it.createTime,
                    title = it.title,
                    content = it.content,
                    imageUrl = it.imageUrl,
                    audioUrl = it.audioUrl
                )
            }
        )
    }
}

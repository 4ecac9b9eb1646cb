/*
 * Converts ner page and story-list transfer objects into UI list items. Both toNerPageModel and
 * toStoryList sort incoming stories newest first and map each one into a StoryWithPictureItem
 * wrapping a StoryBaseModel. Each appends a PaginationItem when the response meta says more
 * stories remain. Cover and avatar URLs are chosen through the injected PictureSelector from
 * one-element stream lists built by StreamFactory. Covers use the screen width and avatars use the
 * ResourceHelper extra-small avatar size. The mapper keeps no state between calls.
 */
package app.ner.viewmodel

import app.model2.BadgeType
import app.model2.ReactionDomain
import app.model2.ReactionType
import app.model2.StoryId
import app.model2.UserId
import app.solnonor.PageDto
import app.solnonor.StoryListDto
import app.stream.StreamFactory
import app.ui.listeners.CensorState
import app.ui.listeners.CollabLevel
import app.ui.listeners.StoryBaseModel
import app.utils.PictureSelector
import app.utils.ResourceHelper
import screen.ScreenInfo
import util.AppUtils

/**
 * Implements NerPageSource; the three constructor dependencies are read for every mapped story.
 */
internal class NerPageMapper(
    val resources: PictureSelector,
    val urlBuilder: StreamFactory,
    val languageProvider: ResourceHelper,
) : NerPageSource {

    // Orders stories by creation time, newest first.
    class ListStoryComparator<T> : Comparator<Any?> {
        /**
         * Casts both arguments to StoryListDto.StoryDto, so a null or any other element type
         * throws. Passing old before new to compareValues makes larger createAt values sort first,
         * e.g. 200 before 100.
         */
        override fun compare(newStory: Any?, oldStory: Any?): Int {
            val newCreateAt = (newStory as StoryListDto.StoryDto).data.createAt
            val oldCreateAt = (oldStory as StoryListDto.StoryDto).data.createAt
            return compareValues(oldCreateAt, newCreateAt)
        }
    }

    /**
     * Builds the whole page model from header fields in domain.ner, the sorted story items, and
     * the total count and cursor copied from the response.
     */
    override fun toNerPageModel(
        domain: PageDto,
        screenInfo: ScreenInfo
    ): NerPageModel {
        val nerId = domain.ner.nerId.toString()
        val nerName = domain.ner.data.name
        val nerDescription = domain.ner.data.description
        val coverUrl = domain.ner.data.cover.url
        // Collects the story items first and the optional pagination marker last, so the marker
        // always ends the list.
        val storyList = mutableListOf<RelatedNerItem>()

        // sortedWith returns a new list and leaves domain.stories as it was; createAt values 100,
        // 300, 200 come out as 300, 200, 100.
        val stories = domain.stories.sortedWith(DomainStoryComparator<PageDto.StoryDto>()).map {
            val storyId = it.storyId
            val userId = it.data.author.userId
            val nickname = it.data.author.data.nickname
            val username = it.data.author.data.username
            val avatar = it.data.author.data.avatar
            // One stream built from the avatar's width and URL is offered to pickPictureUrl, with
            // the extra-small avatar size as the target.
            val avatarUrl = resources.pickPictureUrl(
                languageProvider.getAvatarXsmallSize(), listOf(
                    urlBuilder.newStream(avatar.width, avatar.url)
                )
            )
            val text = it.data.title
            val trendLevel = AppUtils.countFromIndex(it.data.trendLevel)
            val commentCount = it.data.commentCount
            val firstComment = it.data.comments.firstOrNull()
            // When the story has no comments, the safe-call chain yields null and the text falls
            // back to an empty string; the author name below does the same.
            val firstCommentText: String = firstComment?.data?.text ?: ""
            val fcAuthorName: String = firstComment?.data?.author?.data?.nickname ?: ""
            // A missing first comment or badge gives BadgeType.None without calling fromValue.
            val fcBadge =
                firstComment?.data?.author?.data?.badge?.let { BadgeType.fromValue(it) }
                    ?: BadgeType.None
            val newsCount = it.data.newsCount
            val socialCount = it.data.socialCount
            val audio = it.data.audio.url
            // An empty audio URL gives an empty list, so the model never carries a blank audio
            // entry.
            val audioList = if (audio.isEmpty()) emptyList() else {
                listOf(audio)
            }
            // Each reaction is matched by its emoji string against the known ReactionType values.
            // An unknown emoji still becomes a None entry with its count, so the output has as
            // many reactions as the input.
            val reactions = it.data.reactions.map { r ->
                ReactionDomain(
                    reaction = when (r.emoji) {
                        ReactionType.Haha.value -> ReactionType.Haha
                        ReactionType.Cry.value -> ReactionType.Cry
                        ReactionType.Wtf.value -> ReactionType.Wtf
                        ReactionType.Nice.value -> ReactionType.Nice
                        ReactionType.What.value -> ReactionType.What
                        else -> ReactionType.None
                    }, r.count.toLong()
                )
            }
            val shareLink = it.data.shareLink
            // The cover is picked for the full screen width from a single stream built from the
            // cover's own width and URL.
            val cover = resources.pickPictureUrl(
                screenInfo.width, listOf(
                    urlBuilder.newStream(it.data.cover.width, it.data.cover.url)
                )
            )
            // Scales createAt by 1000, so 1_500 becomes 1_500_000. The toLong call comes first, so
            // the product is computed in Long arithmetic.
            val createAt = it.data.createAt.toLong() * 1000
            val badge = it.data.author.data.badge.let { i -> BadgeType.fromValue(i) }
            // Only the first tag is kept; a story without tags gets an empty string.
            val tag = it.data.tags.firstOrNull() ?: ""
            val video = it.data.video.url
            // Levels 1 to 3 map directly; any other value, such as 0, 4 or a negative number,
            // falls back to LEVEL_0.
            val collabLevel: CollabLevel = when (it.data.collabLevel) {
                1 -> CollabLevel.LEVEL_1
                2 -> CollabLevel.LEVEL_2
                3 -> CollabLevel.LEVEL_3
                else -> CollabLevel.LEVEL_0
            }
            // Every story is emitted with CensorState.Normal whatever the input, and its author id
            // is converted to Long for UserId.
            RelatedNerItem.StoryWithPictureItem(
                StoryBaseModel(
                    storyId = StoryId(storyId),
                    storyState = CensorState.Normal,
                    userId = UserId(userId.toLong()),
                    nickName = nickname,
                    userName = username,
                    userAvatar = avatarUrl,
                    storyTitle = text,
                    trendLevel = trendLevel,
                    commentCount = commentCount,
                    commentText = firstCommentText,
                    commentAuthorName = fcAuthorName,
                    commentBadge = fcBadge,
                    newsCount = newsCount,
                    socialCount = socialCount,
                    audio = audioList,
                    reactions = reactions,
                    shareLink = shareLink,
                    pictureUrl = cover,
                    createAt = createAt,
                    badge = badge,
                    tag = tag,
                    videoUrl = video,
                    collabLevel = collabLevel,
                )
            )
        }
        storyList.addAll(stories)
        // The marker is added only while the response says more stories exist; on the last page
        // the list ends with the final story.
        if (!domain.storyMeta.isEnd) {
            storyList.add(RelatedNerItem.PaginationItem)
        }
        // The cursor and end flag are copied into StoryMeta, the type whose cursor
        // NerPageViewModel.getStoryMetaText returns.
        return NerPageModel(
            nerId,
            nerName,
            nerDescription,
            coverUrl,
            storyList,
            domain.storyCount,
            StoryMeta(domain.storyMeta.cursor, domain.storyMeta.isEnd)
        )
    }

    /**
     * Maps a follow-up story batch with the same per-story rules as toNerPageModel, but returns
     * only the item list and reads the end flag from domain.meta.
     */
    override fun toStoryList(
        domain: StoryListDto,
        screenInfo: ScreenInfo
    ): List<RelatedNerItem> =
        mutableListOf<RelatedNerItem>().apply {

            // Sorted newest first with ListStoryComparator, which casts to this DTO's own StoryDto
            // type.
            val list = domain.stories.sortedWith(ListStoryComparator<StoryListDto.StoryDto>()).map {
                val storyId = it.storyId
                val userId = it.data.author.userId
                val nickname = it.data.author.data.nickname
                val username = it.data.author.data.username
                val avatar = it.data.author.data.avatar
                val avatarUrl = resources.pickPictureUrl(
                    languageProvider.getAvatarXsmallSize(), listOf(
                        urlBuilder.newStream(avatar.width, avatar.url)
                    )
                )
                val text = it.data.title
                val trendLevel = AppUtils.countFromIndex(it.data.trendLevel)
                val commentCount = it.data.commentCount
                val firstComment = it.data.comments.firstOrNull()
                val firstCommentText: String = firstComment?.data?.text ?: ""
                val fcAuthorName: String = firstComment?.data?.author?.data?.nickname ?: ""
                val fcBadge =
                    firstComment?.data?.author?.data?.badge?.let { BadgeType.fromValue(it) }
                        ?: BadgeType.None
                val newsCount = it.data.newsCount
                val socialCount = it.data.socialCount
                val audio = it.data.audio.url
                val audioList = if (audio.isEmpty()) emptyList() else {
                    listOf(audio)
                }
                val reactions: List<ReactionDomain> = it.data.reactions.map { r ->
                    ReactionDomain(
                        reaction = when (r.emoji) {
                            ReactionType.Haha.value -> ReactionType.Haha
                            ReactionType.Cry.value -> ReactionType.Cry
                            ReactionType.Wtf.value -> ReactionType.Wtf
                            ReactionType.Nice.value -> ReactionType.Nice
                            ReactionType.What.value -> ReactionType.What
                            else -> ReactionType.None
                        }, count = r.count.toLong()
                    )
                }
                val shareLink = it.data.shareLink
                val cover = resources.pickPictureUrl(
                    screenInfo.width, listOf(
                        urlBuilder.newStream(it.data.cover.width, it.data.cover.url)
                    )
                )
                val createAt = it.data.createAt.toLong() * 1000
                val badge = it.data.author.data.badge.let { i -> BadgeType.fromValue(i) }
                val tag = it.data.tags.firstOrNull() ?: ""
                val video = it.data.video.url
                val collabLevel = when (it.data.collabLevel) {
                    1 -> CollabLevel.LEVEL_1
                    2 -> CollabLevel.LEVEL_2
                    3 -> CollabLevel.LEVEL_3
                    else -> CollabLevel.LEVEL_0
                }
                RelatedNerItem.StoryWithPictureItem(
                    StoryBaseModel(
                        storyId = StoryId(storyId),
                        storyState = CensorState.Normal,
                        userId = UserId(userId.toLong()),
                        nickName = nickname,
                        userName = username,
                        userAvatar = avatarUrl,
                        storyTitle = text,
                        trendLevel = trendLevel,
                        commentCount = commentCount,
                        commentText = firstCommentText,
                        commentAuthorName = fcAuthorName,
                        commentBadge = fcBadge,
                        newsCount = newsCount,
                        socialCount = socialCount,
                        audio = audioList,
                        reactions = reactions,
                        shareLink = shareLink,
                        pictureUrl = cover,
                        createAt = createAt,
                        badge = badge,
                        tag = tag,
                        videoUrl = video,
                        collabLevel = collabLevel,
                    )
                )
            }
            addAll(list)

            if (!domain.meta.isEnd) {
                add(RelatedNerItem.PaginationItem)
            }
        }

}

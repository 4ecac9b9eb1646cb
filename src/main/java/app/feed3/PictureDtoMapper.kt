/*
 * Converts a StoryDto into a StoryDomain, giving null only when the author cannot be mapped.
 * Users, comments, reactions and cover frames are handed to the injected mappers, and the parent
 * story is built inline.
 */
package app.feed3

import app.model2.StoryId
import app.stream.FrameStreamFactory
import app.stream.StreamMapper
import domain2.ParentStoryDomain
import domain2.StoryDomain
import app.ui.listeners.CensorState
import util.AppUtils

/**
 * The only state is the four injected mappers, so one instance can map any number of stories.
 */
internal class PictureDtoMapper(
    private val pictureFormatMapper: FrameStreamFactory,
    private val userMapper: UserMapper,
    private val labelMapper: CommentPicker,
    private val tagMapper: StreamMapper,
) : DtoMapper {

    /**
     * Every field read with !! throws a NullPointerException when absent, rather than returning
     * null. createAt is multiplied by 1000, so 1700 becomes 1700000.
     */
    override fun map(dto: StoryDto): StoryDomain? {
        // The author is mapped first, so a null author ends the call before any other mapping
        // runs.
        val author = userMapper.mapUser(dto.data.author!!) ?: return null

        // Comments and reactions are mapped before the parent story, and a missing list throws.
        val comments = labelMapper.pick(dto.data.comments!!)
        val reactions = tagMapper.mapStreams(dto.data.reactions!!)

        // A parent story is kept only when its state is CensorState.Normal; any other state leaves
        // parentStory null.
        val parentStory = dto.immersiveData?.parentStory?.takeIf {
            it.state == CensorState.Normal
        }?.let {
            // Missing text fields fall back to empty strings, while title, level and createTime
            // pass through as given.
            ParentStoryDomain(
                storyId = it.storyId,
                avatarUrl = it.data.author?.data?.avatar?.minByOrNull {
                    // The narrowest avatar by width is chosen, and an empty or missing list gives
                    // an empty URL.
                    it.width
                }?.url.orEmpty(),
                nickname = it.data.author?.data?.let { profile ->
                    profile.nickname ?: profile.username
                }.orEmpty(),
                trendLevel = it.data.level,
                createTime = it.data.createAt,

                title = it.data.title,
                content = it.data.content.orEmpty(),
                imageUrl = it.data.cover?.minByOrNull {
                    // The narrowest cover is chosen the same way as the avatar.
                    it.width
                }?.url.orEmpty(),
                audioUrl = it.data.audio?.url.orEmpty(),
            )
        }
        // mapping domain object
        return StoryDomain(
            storyId = StoryId(dto.storyId),
            storyState = dto.state,
            author = author,
            comment = comments,
            title = dto.data.title!!,
            createTime = dto.data.createAt!! * 1000L,
            coverPictures = dto.data.cover!!.map {
                // Each cover entry becomes a frame stream built from its width and URL, keeping
                // the list order.
                pictureFormatMapper.newFrameStream(it.width, it.url)
            },
            trendLevel = AppUtils.countFromIndex(dto.data.level!!),
            commentCount = dto.data.commentCount!!,
            newsCount = dto.data.newsCount!!,
            socialCount = dto.data.socialCount!!,
            audio = dto.data.audio!!.map { it.url },
            reactions = reactions,
            shareLink = dto.data.shareLink!!,
            tag = dto.data.tags?.firstOrNull()?.text.orEmpty(),
            videoUrl = dto.data.video?.firstOrNull()?.url,
            collabLevel = dto.data.collabLevel,
            myReaction = dto.immersiveData?.myReaction.orEmpty(),
            content = dto.immersiveData?.content.orEmpty(),
            parentStory = parentStory,
        )
    }
}

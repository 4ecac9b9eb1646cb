package app.feed3

import app.stream.FrameStreamFactory
import app.stream.StreamMapper
import domain2.ParentStoryDomain
import domain2.StoryDomain
import app.ui.listeners.CensorState
import util.AppUtils

internal class PictureDtoMapper(
    private val pictureFormatMapper: FrameStreamFactory,
    private val userMapper: UserMapper,
    private val labelMapper: CommentPicker,
    private val tagMapper: StreamMapper,
) : DtoMapper {

    /**
     * Missing required fields throw NullPointerException; only an author that the user mapper
     * cannot map returns null.
     */
    override fun map(dto: StoryDto): StoryDomain? {
        val author = userMapper.mapUser(dto.data.author!!) ?: return null

        val comments = labelMapper.pick(dto.data.comments!!)
        val reactions = tagMapper.mapStreams(dto.data.reactions!!)

        // A parent story is kept only when its state is Normal; any other state leaves parentStory
        // null.
        val parentStory = dto.parentStory?.story?.takeIf {
            it.state == CensorState.Normal
        }?.let {
            ParentStoryDomain(
                id = it.storyId,
                authorAvatar = it.data.author?.profile?.avatars?.minByOrNull {
                    it.width
                }?.url.orEmpty(),
                authorName = it.data.author?.profile?.let { profile ->
                    profile.nickname ?: profile.username
                }.orEmpty(),
                trendingScore = it.data.trendingScore,
                createdTime = it.data.createdTime,

                title = it.data.title,
                content = it.data.content.orEmpty(),
                cover = it.data.coverPictures?.minByOrNull {
                    it.width
                }?.url.orEmpty(),
                audio = it.data.audio?.url.orEmpty(),
            )
        }
        // mapping domain object
        return StoryDomain(
            id = dto.id,
            state = dto.state,
            author = author,
            comments = comments,
            title = dto.data.title!!,
            createTime = dto.data.createTime!! * 1000L,
            contents = dto.data.coverPictures!!.map {
                // One frame stream per cover picture, in the same order.
                pictureFormatMapper.newFrameStream(it.width, it.url)
            },
            trendingScore = AppUtils.countFromIndex(dto.data.trendSource!!.value),
            commentCount = dto.data.commentCount!!,
            newsCount = dto.data.newsCount!!,
            thumbCount = dto.data.socialCount!!,
            audio = dto.data.audio!!.map { it.url },
            streamList = reactions,
            shareLink = dto.data.shareLink!!,
            tag = dto.data.tags?.firstOrNull()?.name.orEmpty(),
            topReaction = dto.data.myReactions?.firstOrNull()?.emoji,
            collabLevel = dto.data.collabLevel,
            myReaction = dto.parentStory?.myReaction.orEmpty(),
            content = dto.parentStory?.content.orEmpty(),
            parentStory = parentStory,
        )
    }
}

/*
 * Converts story DTOs into StoryDomain objects, keeping only entries whose censor state is Normal
 * or Censored and whose author maps to a non-null value. Each kept story draws on the injected
 * mappers: authorMapper for the author, commentMapper for the first comment, imageMapper for cover
 * frame streams, levelMapper for the trend level and reactionMapper for reactions. Kept stories
 * stay in input order.
 */
package story.api

import app.model2.AuthorId
import app.model2.BadgeType
import app.model2.StoryId
import app.stream.FrameStreamFactory
import app.stream.StreamMapper
import app.ui.listeners.CensorState
import user.page.domain.StoryDomain

class StoryMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val levelMapper: TrendLevelMapper,
    private val authorMapper: AuthorMapper,
    private val commentMapper: CommentMapper,
    private val reactionMapper: StreamMapper,
) : StoryMapper {
    /**
     * Returns a new mutable list typed as List. An empty input gives an empty list, and dropped
     * stories leave no gap or placeholder.
     */
    override fun toDomain(stories: List<StoryDto>) =
        mutableListOf<StoryDomain>().apply {
            stories.forEach { storyDto ->
                when (storyDto.state) {
                    // Both Normal and Censored stories are mapped, and storyState records which
                    // one it was. Any other state falls to the else branch, which omits the story.
                    // A story is also omitted when authorMapper returns null for its author.
                    CensorState.Normal, CensorState.Censored -> storyDto.data.let { data ->
                        data.author.let(authorMapper::map)?.let { author ->
                            val comment = data.comments?.firstOrNull().let(commentMapper::map)
                            // Several fields are derived rather than copied. createTime turns
                            // createAt seconds into milliseconds, so 5 becomes 5000. coverText
                            // repeats the title, and a missing translatedTitle or tag becomes an
                            // empty string. When the mapped comment is null or has no author,
                            // commentAuthorName is null and commentBadge falls back to
                            // BadgeType.None.
                            add(
                                StoryDomain(
                                    storyId = StoryId(storyDto.storyId),
                                    authorId = AuthorId(author.userId),
                                    authorNickName = author.nickName.orEmpty(),
                                    authorUserName = author.username,
                                    authorPictures = author.avatar,
                                    title = data.title,
                                    translatedTitle = data.translatedTitle.orEmpty(),
                                    // seconds to milliseconds
                                    createTime = data.createAt * 1000L,
                                    coverPictures = data.cover.map { imageMapper.newFrameStream(it.width, it.url) },
                                    coverText = data.title,
                                    trendLevel = levelMapper.toLevel(data.trendLevel),
                                    commentCount = data.commentCount,
                                    newsCount = data.newsCount,
                                    socialCount = data.socialCount,
                                    commentText = comment?.text,
                                    audio = data.audio.map(AudioDto::url),
                                    translatedAudio = data.translatedAudio?.map(AudioDto::url)
                                        ?: emptyList(),
                                    reactions = data.reactions!!.let(reactionMapper::mapStreams),
                                    commentAuthorName = comment?.author?.nickName,
                                    shareLink = data.shareLink,
                                    badge = author.badge,
                                    commentBadge = comment?.author?.badge ?: BadgeType.None,
                                    tag = data.tags?.firstOrNull()?.text.orEmpty(),
                                    collabLevel = data.collabLevel,
                                    storyState = storyDto.state,
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
}

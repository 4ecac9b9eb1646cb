/*
 * Converts story DTOs into StoryDomain values and drops entries by censor state and author. For
 * each kept story, AuthorConverter resolves the author, CommentConverter converts the first
 * comment, StreamMapper maps the reactions, FrameStreamFactory builds the covers and
 * TrendLevelMapper converts the trend level. The results are assembled into one StoryDomain.
 */
package app.comment.dto

import app.model2.AuthorId
import app.model2.BadgeType
import app.model2.StoryId
import app.story3.StoryDomain
import app.stream.FrameStreamFactory
import app.stream.StreamMapper
import app.ui.listeners.CensorState

internal class StoryMapperImpl(
    private val coverMapper: FrameStreamFactory,
    private val trendMapper: TrendLevelMapper,
    private val authorMapper: AuthorConverter,
    private val commentMapper: CommentConverter,
    private val reactionMapper: StreamMapper
) : StoryMapper {
    /**
     * Output keeps input order minus the skipped stories, so it can be shorter than the input; an
     * empty input gives an empty list.
     */
    override fun mapStories(stories: List<StoryDto>): List<StoryDomain> {
        return mutableListOf<StoryDomain>().apply {
            stories.forEach { story ->
                // Only normal or censored stories whose author can be resolved are kept
                if (story.state == CensorState.Normal || story.state == CensorState.Censored) {
                    val storyData = story.data
                    authorMapper.toAuthor(storyData.author)?.let { author ->
                        val commentDomain = commentMapper.toComment(storyData.comments?.firstOrNull())
                        val streamDomains = reactionMapper.mapStreams(storyData.reactions!!)
                        // Null optional values fall back to defaults: the author nickname,
                        // translated title and first tag text become empty strings, translated
                        // audio becomes an empty list, and the comment author's badge becomes
                        // BadgeType.None. Comment text and comment author nickname stay null when
                        // there is no first comment. createAt is multiplied by 1000, so 1234
                        // becomes 1234000. Covers are built from each width and url in order, and
                        // title fills two argument slots.
                        add(
                            StoryDomain(
                                StoryId(story.storyId),
                                AuthorId(author.userId),
                                author.nickName ?: "",
                                author.username,
                                author.avatar,
                                storyData.title,
                                storyData.translatedTitle ?: "",
                                storyData.createAt * 1000,
                                storyData.cover.map { coverMapper.newFrameStream(it.width, it.url) },
                                storyData.title,
                                trendMapper.fromInt(storyData.trendLevel),
                                storyData.commentCount,
                                storyData.newsCount,
                                storyData.socialCount,
                                commentDomain?.text,
                                storyData.audio.map { it.url },
                                storyData.translatedAudio?.map { it.url } ?: emptyList(),
                                streamDomains,
                                (commentDomain?.author)?.nickName,
                                storyData.shareLink,
                                author.badge,
                                commentDomain?.author?.badge ?: BadgeType.None,
                                storyData.tags?.firstOrNull()?.text ?: "",
                                collabLevel = storyData.collabLevel,
                                storyState = story.state
                            )
                        )
                    }
                }
            }
        }
    }
}

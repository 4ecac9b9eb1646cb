/*
 * Converts Gson story records into StoryDomain objects. Each story first passes a state filter,
 * then its author is mapped by AuthorMapper; the first comment goes through CommentMapper, covers
 * through FrameStreamFactory, the trend value through IconResolver and reactions through
 * StreamMapper. Stories with a rejected state, or whose author maps to null, are dropped, and the
 * remaining stories keep their input order.
 */
package app.profile.data

import app.model2.BadgeType
import app.stream.FrameStreamFactory
import app.stream.StreamMapper
import app.ui.listeners.CensorState
import domain.StoryDomain

class StoryListMapper constructor(
    private val coverMapper: FrameStreamFactory,
    private val iconMapper: IconResolver,
    private val userMapper: AuthorMapper,
    private val relationMapper: CommentMapper,
    private val audioMapper: StreamMapper
): StoryMapper {
    /**
     * Builds a new list on every call; an empty input yields an empty list. Example: three stories
     * with states Normal, some other state, and Censored give at most two results, in that order.
     */
    override fun mapStories(stories: List<StoryDto>): List<StoryDomain> {
        val resultList: ArrayList<StoryDomain> = arrayListOf()
        stories.forEach {
            // Only Normal and Censored reach mapping; any other CensorState value skips the story
            // entirely.
            if (
                it.state == CensorState.Normal ||
                it.state == CensorState.Censored
                ){
                it.data.run {
                    // A null result from mapAuthor makes the whole run block null, so the ?.also
                    // below adds nothing and the story is silently left out.
                    userMapper.mapAuthor(author)?.run {
                        // A null or empty comment list passes null.
                        // The same holds for tags below.
                        val singleComment = relationMapper.mapComment(
                            comments?.firstOrNull()
                        )
                        // Unqualified names resolve to the mapped author first, then to the story
                        // data. createAt 1,700,000,000 becomes 1,700,000,000,000. A null reactions
                        // list maps as empty.
                        StoryDomain(
                            storyId = it.storyId,
                            storyState = it.state,
                            authorId = userId,
                            authorNickName = nickName.orEmpty(),
                            authorUserName = username,
                            authorPictures = this.avatar,
                            commentBadge = singleComment?.author?.badge ?: BadgeType.None,
                            title = title,
                            translatedTitle = translatedTitle.orEmpty(),
                            // seconds to milliseconds
                            createTime = createAt * 1000L,
                            coverPictures = cover.map { image ->
                                coverMapper.newFrameStream(image.width, image.url)
                            },
                            coverText = title,
                            trendLevel = iconMapper.resolve(
                                trendLevel
                            ),
                            commentCount = commentCount,
                            newsCount = newsCount,
                            socialCount = socialCount,
                            commentText = singleComment?.text,
                            audio = audio.map { audio -> audio.url },
                            translatedAudio = translatedAudio?.map{ audio -> audio.url }
                                ?: listOf(),
                            reactions = audioMapper.mapStreams(reactions.orEmpty()),
                            commentAuthorName = singleComment?.author?.nickName,
                            shareLink = shareLink,
                            badge = badge,
                            tag = tags?.firstOrNull()?.text ?: "",
                            collabLevel = collabLevel,
                        )
                    }
                }?.also { detail ->
                    resultList.add(detail)
                }
            }
        }
        // The ArrayList that was filled is returned itself, typed as List.
        return resultList
    }
}

/*
 * Builds HomeDomain results from hashtag responses. Stories go through StoryMapper, and the
 * storyMeta end flag and cursor go through SessionFactory.newSession. Both methods always return
 * Result.Success.
 */
package app.comment.dto

import app.story3.HomeDomain
import app.story3.Result
import app.stream.SessionFactory

internal class HashtagResultMapperImpl(
    private val authorMapper: SessionFactory,
    private val storyMapper: StoryMapper
) : HashtagResultMapper {
    override fun mapHashtagPage(hashtagPage: HashtagPageDto): Result<HomeDomain> {
        val list = storyMapper.mapStories(hashtagPage.stories)
        val session = authorMapper.newSession(
            hashtagPage.storyMeta.isEnd,
            hashtagPage.storyMeta.cursor
        )
        // The first page carries the hashtag header: name, story count, share link and follow
        // relation.
        return Result.Success(
            HomeDomain(
                hashtagPage.hashtag,
                hashtagPage.storyCount,
                list,
                session,
                hashtagPage.shareLink,
                hashtagPage.relation
            )
        )
    }

    override fun mapStoryPage(storyList: StoryListDto): Result<HomeDomain> {
        val list = storyMapper.mapStories(storyList.stories)
        val session = authorMapper.newSession(storyList.storyMeta.isEnd, storyList.storyMeta.cursor)
        // A follow-up page has no header, so the hashtag, count, share link and relation slots are
        // null; only the stories and the session are set.
        return Result.Success(
            HomeDomain(
                null,
                null,
                list,
                session,
                null,
                null
            )
        )
    }
}

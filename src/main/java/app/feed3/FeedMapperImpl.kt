/*
 * Converts feed responses into domain objects. The stories on a page are filtered by censor state,
 * mapped one by one through the story mapper, and returned with the page's end flag.
 */
package app.feed3

import app.stream.SessionFactory
import app.ui.listeners.CensorState
import domain2.FeedDomain

class FeedMapperImpl(
    private val storyMapper: DtoMapper,
    private val userMapper: UserMapper,
    private val dataMapper: SessionFactory
) : FeedMapper {

    override fun firstStoryId(dto: StoryListDto): Long {
        // An empty list has no first id, so this throws a plain Exception rather than returning a
        // default.
        if (dto.stories.isEmpty()) {
            throw Exception()
        }
        return dto.stories.first().storyId
    }

    override fun toFeedPage(dto: FeedPageDto): FeedDomain {
        val storyList = dto.stories.filter {

            val state = it.state

            // Only these three censor states pass, and a story in any other state is dropped.
            state == CensorState.Normal
                    || state == CensorState.Censored
                    || state == CensorState.Blocked

        }.mapNotNull {
            // Stories for which the mapper returns null are dropped by mapNotNull.
            storyMapper.map(it)
        }

        return FeedDomain(
            isEnd = dto.meta.isEnd,
            stories = storyList,
        )
    }
}

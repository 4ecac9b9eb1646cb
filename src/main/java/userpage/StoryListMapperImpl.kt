/*
 * Filters and maps StoryDto entries to StoryInfo. A story is dropped when its own state is not
 * BlockState.Normal.value or when AuthorMapper returns null for its author. The author name and
 * pictures come from that mapped author, and the cover pictures come from the FrameStreamFactory.
 */
package userpage

import app.model2.BlockState
import app.stream.FrameStreamFactory
import app.model2.AuthorId
import app.model2.StoryId
import domain.model.StoryInfo

class StoryListMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val authorMapper: AuthorMapper,
) : StoryListMapper {

    override fun mapStories(stories: List<StoryDto>): List<StoryInfo> {
        // mapNotNull keeps input order, so the result can be shorter than the input, down to
        // empty.
        return stories.mapNotNull { s ->
            if (s.state == BlockState.Normal.value) {
                val d = s.data
                val author = authorMapper.map(d.author)
                if (author == null) null
                else {
                    // createAt is multiplied by 1_000, so 1700 becomes 1700000; the title fills
                    // both coverText and title.
                    StoryInfo(
                        storyId = StoryId(s.storyId),
                        authorId = AuthorId(d.author.userId),
                        authorUsername = author.userName,
                        authorPictures = author.pictures,
                        coverText = d.title,
                        createTime = d.createAt * 1_000,
                        coverPictures = d.cover.map {
                            imageMapper.newFrameStream(
                                width = it.width,
                                formattedUrl = it.url,
                            )
                        },
                        title = d.title,
                        trendCount = d.trendLevel,
                    )
                }
            } else null
        }
    }
}

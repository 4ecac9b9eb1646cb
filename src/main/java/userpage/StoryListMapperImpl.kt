package userpage

import app.model2.DataState
import app.stream.FrameStreamFactory
import domain.model.StoryInfo

class StoryListMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val authorMapper: AuthorMapper,
) : StoryListMapper {

    override fun mapStories(stories: List<StoryDto>): List<StoryInfo> {
        return stories.mapNotNull { s ->
            if (s.state == DataState.Normal.value) {
                val d = s.data
                val author = authorMapper.map(d.author)
                // A story whose author is not normal is also dropped. Author fields still come
                // from the mapped AuthorInfo.
                if (author == null) null
                else {
                    // createAt is in seconds. The Long multiply gives milliseconds, e.g.
                    // 1_700_000_000 → 1_700_000_000_000. The title fills both description and
                    // title.
                    StoryInfo(
                        id = s.storyId,
                        authorId = d.author.userId,
                        authorName = author.userName,
                        authorAvatarPics = author.pictures,
                        description = d.title,
                        createAtMillSec = d.createAt * 1_000,
                        coverPics = d.cover.map {
                            imageMapper.newFrameStream(
                                size = it.width,
                                url = it.url,
                            )
                        },
                        title = d.title,
                        trending = d.trendLevel,
                    )
                }
            } else null
        }
    }
}

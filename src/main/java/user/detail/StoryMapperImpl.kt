package user.detail

import app.model2.DataState
import app.stream.FrameStreamFactory
import user.domain.StoryDomain

class StoryMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val authorMapper: AuthorMapper,
) : StoryMapper {
    override fun map(stories: List<StoryDto>): List<StoryDomain> {
        // mapNotNull drops a story when its own state is not Normal or its author maps to null.
        return stories.mapNotNull { storyDto ->
            if (storyDto.state == DataState.Normal.value) {
                // Author state is checked separately from story state. createAt is multiplied by
                // 1000, so 60 becomes 60000 milliseconds.
                authorMapper.map(storyDto.data.author)?.let { author ->
                    StoryDomain(
                        id = storyDto.storyId,
                        createdById = storyDto.data.author.userId,
                        userName = author.userName,
                        pictures = author.pictures,
                        title = storyDto.data.title,
                        // createAt comes in seconds
                        createdAt = storyDto.data.createAt * 1000,
                        covers = storyDto.data.cover.map { coverDto ->
                            imageMapper.newFrameStream(
                                url = coverDto.url,
                                width = coverDto.width
                            )
                        },
                        desc = storyDto.data.title,
                        trendLevel = storyDto.data.trendLevel,
                    )
                }
            } else {
                null
            }
        }
    }
}

/*
 * Converts raw story DTOs into StoryDomain items, filtering them as it goes. A story survives only
 * if both its own state and its author's state equal BlockState.Normal's value. The author check
 * is handed to AuthorMapper, and a null result from it drops the story. Cover images pass through
 * the shared FrameStreamFactory, and the output keeps the input order minus the dropped entries.
 */
package user.detail

import app.model2.AuthorId
import app.model2.BlockState
import app.model2.StoryId
import app.stream.FrameStreamFactory
import user.domain.StoryDomain

class StoryMapperImpl(
    private val imageMapper: FrameStreamFactory,
    private val authorMapper: AuthorMapper,
) : StoryMapper {
    override fun map(stories: List<StoryDto>): List<StoryDomain> {
        // mapNotNull removes both the non-normal stories and those whose author maps to null, so
        // an empty input gives an empty list.
        return stories.mapNotNull { storyDto ->
            if (storyDto.state == BlockState.Normal.value) {
                authorMapper.map(storyDto.data.author)?.let { author ->
                    StoryDomain(
                        storyId = StoryId(storyDto.storyId),
                        authorId = AuthorId(storyDto.data.author.userId),
                        authorUsername = author.userName,
                        authorPictures = author.pictures,
                        title = storyDto.data.title,
                        // createAt comes in seconds
                        createTime = storyDto.data.createAt * 1000,
                        coverPictures = storyDto.data.cover.map { coverDto ->
                            imageMapper.newFrameStream(
                                formattedUrl = coverDto.url,
                                width = coverDto.width
                            )
                        },
                        coverText = storyDto.data.title,
                        trendCount = storyDto.data.trendLevel,
                    )
                }
            } else {
                null
            }
        }
    }
}

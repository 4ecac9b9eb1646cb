package app.dto

import app.model2.TextSpanDto

/**
 * The comment StoryRepository.createComment posts: its spans and the path of the image uploaded
 * before it (the repository passes that path as the third argument, "" when there is none).
 */
class StoryRequestFactoryImpl : StoryRequestFactory {
    override fun requestStory(storyId: Long, content: List<TextSpanDto>, audioKey: String): CreateCommentRequestBodyDto =
        CreateCommentRequestBodyDto(storyId = storyId, content = content, imageKey = audioKey.ifEmpty { null })
}

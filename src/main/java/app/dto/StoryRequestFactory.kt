/*
 * Builds a CreateCommentRequestBodyDto from a story id, text spans and an audio key.
 */
package app.dto

import app.model2.TextSpanDto

interface StoryRequestFactory {
    fun requestStory(storyId: Long, content : List<TextSpanDto>, audioKey : String) : CreateCommentRequestBodyDto
}

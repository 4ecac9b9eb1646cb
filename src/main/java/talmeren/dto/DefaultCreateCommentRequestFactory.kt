package talmeren.dto

/**
 * A voice comment carries no text: the body holds the story id and the uploaded audio's key.
 */
class DefaultCreateCommentRequestFactory : CreateCommentRequestFactory {
    override fun create(storyId: Long, uploadKey: String?): CreateCommentRequestBodyDto =
        CreateCommentRequestBodyDto(storyId = storyId, audioKey = uploadKey)
}

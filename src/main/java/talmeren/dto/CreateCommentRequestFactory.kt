/*
 * Builds the comment request body from a story id and an optional upload key.
 */
package talmeren.dto

interface CreateCommentRequestFactory {
    fun create(storyId: Long, uploadKey: String?): CreateCommentRequestBodyDto
}

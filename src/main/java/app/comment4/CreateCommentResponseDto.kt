/*
 * Response of createComment, wrapping the new comment's Long commentId.
 */
package app.comment4

import com.google.gson.annotations.SerializedName

data class CreateCommentResponseDto(
    @SerializedName("comment")
    val comment: CommentDto
) {
    data class CommentDto(
        @SerializedName("commentId")
        val commentId: Long
    )
}

package app.comment4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the new commentId is read from the create response.
 */
data class CreateCommentResponseDto(
    @b_2("comment")
    val comment: CommentDto
) {
    data class CommentDto(
        @b_2("commentId")
        val commentId: Long
    )
}

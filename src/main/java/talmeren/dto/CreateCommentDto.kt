package talmeren.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response wrapper for createComment. Only comment.commentId is read from it.
 */
data class CreateCommentDto(
    @b_2("comment") val comment: CommentDto,
)

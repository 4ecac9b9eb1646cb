/*
 * Response envelope for comment creation; the repository reads only comment.commentId from it.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class CreateCommentDto(
    @SerializedName("comment") val comment: CommentDto,
)

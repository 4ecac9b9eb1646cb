package talmeren.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * commentId is the only value the repository's createComment returns.
 */
data class CommentDto(
    @b_2("commentId") val commentId: Long,
    @b_2("state") val state: String,
    @b_2("data") val data: CommentDataDto,
)

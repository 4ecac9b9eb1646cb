/*
 * Wraps a comment's id and state string around its all-nullable data payload.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("commentId") val commentId: Long,
    @SerializedName("state") val state: String,
    @SerializedName("data") val data: CommentDataDto,
)

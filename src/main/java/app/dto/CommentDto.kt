/*
 * Gson model of one comment, pairing its id with its data payload and state.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("commentId") val commentId: Long,
    @SerializedName("data") val data: CommentDataDto,
    @SerializedName("state") val state: CommentState,
)

/*
 * Gson model for one comment: its ID, its content, and a state string that the mapper checks.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("commentId")
    val commentId: Long,
    @SerializedName("data")
    val data: CommentDataDto,
    @SerializedName("state")
    val state: String
)

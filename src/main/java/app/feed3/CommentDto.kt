/*
 * Gson model that pairs a comment id with its body and the censor state that comment pickers
 * filter on.
 */
package app.feed3

import app.ui.listeners.CensorState
import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("commentId") val commentId: Long,
    @SerializedName("data") val data : CommentDataDto,
    @SerializedName("state") val state: CensorState
)

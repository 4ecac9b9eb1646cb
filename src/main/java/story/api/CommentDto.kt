/*
 * Comment envelope: numeric id and body, plus a state string filtered during mapping.
 */
package story.api

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("commentId") val commentId: Long,
    @SerializedName("data") val data: CommentDataDto,
    @SerializedName("state") val state: String,
)

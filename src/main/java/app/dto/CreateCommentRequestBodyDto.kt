/*
 * Request body for commenting on a story; audioKey defaults to null but imageKey must always be
 * passed.
 */
package app.dto

import app.model2.TextSpanDto
import com.google.gson.annotations.SerializedName

data class CreateCommentRequestBodyDto(
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("content") val content: List<TextSpanDto>,
    @SerializedName("audioKey") val audioKey: String? = null,
    @SerializedName("imageKey") val imageKey: String?,
)

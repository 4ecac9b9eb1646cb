/*
 * Request body for posting a comment; text defaults to empty and audioKey to null when not given.
 */
package talmeren.dto

import com.google.gson.annotations.SerializedName

data class CreateCommentRequestBodyDto(
    @SerializedName("storyId") val storyId: Long,
    @SerializedName("text") val text: String = "",
    @SerializedName("audioKey") val audioKey: String? = null,
)

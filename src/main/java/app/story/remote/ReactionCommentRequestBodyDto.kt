/*
 * Request body for a comment reaction, serialized by Gson with one emoji flag.
 */
package app.story.remote

import com.google.gson.annotations.SerializedName

data class ReactionCommentRequestBodyDto(
    @field:SerializedName("emoji") val emoji: Boolean,
)

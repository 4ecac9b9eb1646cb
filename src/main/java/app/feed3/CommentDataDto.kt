/*
 * Gson model for a comment's body. Every field is nullable, so readers must handle missing text,
 * audio, emoji or author.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class CommentDataDto(
    @SerializedName("createAt") val createAt: Long?,
    @SerializedName("editAt") val editAt: Long?,
    @SerializedName("text") val text: String?,
    @SerializedName("audio") val audio: List<AudioFormatDto>?,
    @SerializedName("audioText") val audioText: String?,
    @SerializedName("emoji") val emoji: String?,
    @SerializedName("author") val author: UserDto?
)

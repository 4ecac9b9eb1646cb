/*
 * Gson model for a comment's content: audio clips, audio text, author, creation and edit times,
 * and emoji and text. Emoji and text are declared nullable.
 */
package app.profile.data

import com.google.gson.annotations.SerializedName

data class CommentDataDto(
    @SerializedName("audio")
    val audio: List<AudioDto>,
    @SerializedName("audioText")
    val audioText: String,
    @SerializedName("author")
    val author: AuthorDto,
    @SerializedName("createAt")
    val createAt: Long,
    @SerializedName("editAt")
    val editAt: Long,
    @SerializedName("emoji")
    val emoji: String?,
    @SerializedName("text")
    val text: String?
)

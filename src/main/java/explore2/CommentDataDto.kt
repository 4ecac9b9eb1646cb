/*
 * Gson model of a comment's content (text, audio, emoji and timestamps) plus its author; only text
 * and author can be read outside the class.
 */
package explore2

import com.google.gson.annotations.SerializedName

data class CommentDataDto(
    @SerializedName("createAt")
    private val createAt: Long?,

    @SerializedName("editAt")
    private val editAt: Long?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("audio")
    private val audio: AudioDto?,

    @SerializedName("emoji")
    private val emoji: String?,

    @SerializedName("author")
    val author: UserDto?
)

package app.feed3

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field may be null. Callers that unwrap with !! throw NullPointerException when a field is
 * missing.
 */
data class CommentDataDto(
    @b_2("createAt") val createAt: Long?,
    @b_2("editAt") val editAt: Long?,
    @b_2("text") val text: String?,
    @b_2("audio") val audio: List<AudioFormatDto>?,
    @b_2("audioText") val audioText: String?,
    @b_2("emoji") val emoji: String?,
    @b_2("author") val author: UserDto?
)

package app.profile.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only emoji and text may be null; both pass through unchanged.
 */
data class CommentDataDto(
    @b_2("audio")
    val audio: List<AudioDto>,
    @b_2("audioText")
    val audioText: String,
    @b_2("author")
    val author: AuthorDto,
    @b_2("createAt")
    val createAt: Long,
    @b_2("editAt")
    val editAt: Long,
    @b_2("emoji")
    val emoji: String?,
    @b_2("text")
    val text: String?
)

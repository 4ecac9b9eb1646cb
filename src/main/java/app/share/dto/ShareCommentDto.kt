package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only data is nullable, so a comment card may arrive without its body while commentId, url and
 * state stay set.
 */
data class ShareCommentDto(
    @b_2("commentId")
    val commentId: Long,

    @b_2("url")
    val url: String,

    @b_2("state")
    val state: String,

    @b_2("data")
    val data: ShareCommentDataDto?,
) {

    /**
     * Image, audio and author are each nullable, so a comment may have any mix of them.
     */
    data class ShareCommentDataDto(
        @b_2("createAt")
        val createAt: Long,

        @b_2("editAt")
        val editAt: Long,

        @b_2("text")
        val text: String,

        @b_2("image")
        val image: ImageDto?,

        @b_2("audio")
        val audio: AudioDto?,

        @b_2("author")
        val author: ShareAuthorDto?,
    )
}

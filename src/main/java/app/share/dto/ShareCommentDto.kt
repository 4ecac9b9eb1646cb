/*
 * Holds a shared comment card as Gson reads it: id, link and state at the top level, with the
 * content in a data block that may be null.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareCommentDto(
    @SerializedName("commentId")
    val commentId: Long,

    @SerializedName("url")
    val url: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("data")
    val data: ShareCommentDataDto?,
) {

    /**
     * Times are raw Long values, and image, audio and author are each nullable, so only the text
     * is always present.
     */
    data class ShareCommentDataDto(
        @SerializedName("createAt")
        val createAt: Long,

        @SerializedName("editAt")
        val editAt: Long,

        @SerializedName("text")
        val text: String,

        @SerializedName("image")
        val image: ImageDto?,

        @SerializedName("audio")
        val audio: AudioDto?,

        @SerializedName("author")
        val author: ShareAuthorDto?,
    )
}

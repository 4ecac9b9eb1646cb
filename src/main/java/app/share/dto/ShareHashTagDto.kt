/*
 * Holds a hashtag card as Gson reads it: tag, link and state at the top level, plus a data block
 * that may be null.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class ShareHashTagDto(
    @SerializedName("tag")
    val tag: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("data")
    val data: ShareHashTagDataDto?,
) {

    /**
     * The JSON key images fills imageList.
     */
    data class ShareHashTagDataDto(
        @SerializedName("storyCount")
        val storyCount: Int,

        @SerializedName("images")
        val imageList: List<ImageDto>,
    )
}

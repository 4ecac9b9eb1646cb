package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Like the other share cards, data is nullable while tag, url and state are not.
 */
data class ShareHashTagDto(
    @b_2("tag")
    val tag: String,

    @b_2("url")
    val url: String,

    @b_2("state")
    val state: String,

    @b_2("data")
    val data: ShareHashTagDataDto?,
) {

    /**
     * The key is images while the property is named imageList.
     */
    data class ShareHashTagDataDto(
        @b_2("storyCount")
        val storyCount: Int,

        @b_2("images")
        val imageList: List<ImageDto>,
    )
}

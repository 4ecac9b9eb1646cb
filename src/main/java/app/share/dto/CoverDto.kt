package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Cover Dto
 *
 * @param url
 * @param thumb
 * @param width
 * @param height
 */
data class CoverDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)

package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Class for image
 *
 * @property url
 * @property thumb
 * @property width
 * @property height
 */
data class ImageDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)

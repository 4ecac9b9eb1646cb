package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Avatar Dto
 *
 * @param url
 * @param thumb
 * @param width
 * @param height
 */
data class AvatarDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
)

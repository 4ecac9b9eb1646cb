/*
 * Video attached to a story, with url and thumb strings, Int width and height, and a duration held
 * as a Double.
 */
package app.share.dto

import com.google.gson.annotations.SerializedName

data class VideoDto(
    @SerializedName("url")
    val url: String,

    @SerializedName("thumb")
    val thumb: String,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("duration")
    val duration: Double,
)

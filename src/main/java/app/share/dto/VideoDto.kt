package app.share.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are non-null; duration is a Double, while width and height are Int.
 */
data class VideoDto(
    @b_2("url")
    val url: String,

    @b_2("thumb")
    val thumb: String,

    @b_2("width")
    val width: Int,

    @b_2("height")
    val height: Int,

    @b_2("duration")
    val duration: Double,
)

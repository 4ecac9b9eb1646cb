package app.share.dto

import com.google.gson.annotations.SerializedName

/**
 * Audio Dto class
 *
 * @param url
 * @param duration
 * @param caption
 */
data class AudioDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("caption")
    val caption: String
)

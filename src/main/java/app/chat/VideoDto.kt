/*
 * Gson-mapped video attachment whose duration is a Double, unlike the Int duration in AudioDto.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class VideoDto(
    @FieldKey("url") val url: String,
    @FieldKey("thumb") val thumb: String,
    @FieldKey("width") val width: Int,
    @FieldKey("height") val height: Int,
    @FieldKey("duration") val duration: Double
)

/*
 * Gson-mapped audio attachment holding a url, an integer duration and caption text.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class AudioDto(
    @FieldKey("url") val url: String,
    @FieldKey("duration") val duration: Int,
    @FieldKey("caption") val caption: String
)

package app.feed3

import com.google.gson.annotations.SerializedName as b_2

/**
 * One video rendition, given only by its url.
 */
data class VideoFormatDto(
    @b_2("url") val url: String
)

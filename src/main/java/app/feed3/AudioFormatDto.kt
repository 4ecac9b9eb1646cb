package app.feed3

import com.google.gson.annotations.SerializedName as b_2

/**
 * One audio rendition of a comment, given only by its url.
 */
data class AudioFormatDto(
    @b_2("url") val url: String
)

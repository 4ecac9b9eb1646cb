package app.feed3

import te.b_2

/**
 * One video rendition, given only by its url.
 */
data class VideoFormatDto(
    @b_2("url") val url: String
)

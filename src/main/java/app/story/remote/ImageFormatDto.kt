package app.story.remote

/**
 * One size variant of an image; it carries only a width, no height.
 */
data class ImageFormatDto(
    @field:te.b_2("url") val url: String,
    @field:te.b_2("width") val width: Int,
)

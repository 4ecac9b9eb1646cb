package app.story.remote

import app.model2.ImageFormat

/**
 * sourceLogo is nullable here, unlike SocialSourceDataDto where the logo list is required.
 */
data class NewsSourceDataDto(
    @field:te.b_2("createAt") val createAt: Long,
    @field:te.b_2("title") val title: String,
    @field:te.b_2("url") val url: String,
    @field:te.b_2("sourceName") val sourceName: String,
    @field:te.b_2("sourceLogo") val sourceLogo: List<ImageFormat>?,
)

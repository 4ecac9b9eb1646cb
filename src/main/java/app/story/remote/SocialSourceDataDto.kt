package app.story.remote

import app.model2.ImageFormat

/**
 * commentCount and a non-null sourceLogo are the only differences from NewsSourceDataDto.
 */
data class SocialSourceDataDto(
    @field:te.b_2("createAt") val createAt: Long,
    @field:te.b_2("title") val title: String,
    @field:te.b_2("url") val url: String,
    @field:te.b_2("sourceName") val sourceName: String,
    @field:te.b_2("sourceLogo") val sourceLogo: List<ImageFormat>,
    @field:te.b_2("commentCount") val commentCount: Int,
)

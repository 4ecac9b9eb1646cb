package app.story.remote

import app.model2.CursorMeta

/**
 * Same shape as NewsListDto, but its sources add commentCount and require a logo.
 */
data class SocialListDto(
    @field:te.b_2("sourceCount") val sourceCount: Int,
    @field:te.b_2("sources") val sources: List<SocialSourceDto>,
    @field:te.b_2("meta") val meta: CursorMeta,
)

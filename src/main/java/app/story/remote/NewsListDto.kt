package app.story.remote

import app.model2.CursorMeta

/**
 * sourceCount is a separate field, so nothing ties it to sources.size.
 */
data class NewsListDto(
    @field:te.b_2("sourceCount") val sourceCount: Int,
    @field:te.b_2("sources") val sources: List<NewsSourceDto>,
    @field:te.b_2("meta") val meta: CursorMeta,
)

package app.domain

import app.model2.CommonMeta

/**
 * totalSources is the story's news count, not the size of this page of sources.
 */
data class NewsSourcesDomain(
    val newsSources: List<NewsSourceDomain>,
    val totalSources: Long,
    val meta: CommonMeta,
)

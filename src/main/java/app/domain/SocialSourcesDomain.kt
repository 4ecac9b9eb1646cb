package app.domain

import app.model2.CommonMeta

/**
 * totalSources is the story's social count, not the size of this page of sources.
 */
data class SocialSourcesDomain(
    val socialSources: List<SocialSourceDomain>,
    val totalSources: Long,
    val meta: CommonMeta,
)

package app.domain

import app.model2.CommonMeta

/**
 * The related stories of a story page with their paging meta.
 */
data class AttachmentsDomain(
    val items: List<PostItemDomain>,
    val meta: CommonMeta,
)

package app.ner.viewmodel

/**
 * Holds one related ner entry's id, name and nullable cover URL.
 */
data class RelatedNerModel(
        val nerId: Long,
        val nerName: String,
        val nerCoverUrl: String?,
)

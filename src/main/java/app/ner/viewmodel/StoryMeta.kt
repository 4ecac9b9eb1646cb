package app.ner.viewmodel

/**
 * Holds the paging cursor and whether the last page was reached.
 */
data class StoryMeta (
        val cursor: String,
        val isEnd: Boolean,
)

package ui.suggestions

/**
 * One hashtag suggestion: the tag text (with its leading '#') and its story count.
 */
data class HashtagSuggestion(
    override val text: String,
    override val count: Int,
) : SuggestionItem {
    override fun toString(): String = text
}

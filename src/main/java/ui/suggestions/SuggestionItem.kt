package ui.suggestions

/**
 * A hashtag suggestion row. A blank text marks a placeholder row, whose count then carries a
 * height in pixels (or Int.MIN_VALUE for the empty row).
 */
interface SuggestionItem {
    val text: String
    val count: Int
}

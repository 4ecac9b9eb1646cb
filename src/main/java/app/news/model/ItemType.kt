package app.news.model

/**
 * Matches the NewsListItem subclasses; NewsSourceAdapter uses the ordinal as the view type.
 */
enum class ItemType {
    Card,
    Title,
}

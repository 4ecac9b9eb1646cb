package app.mapper

/**
 * The search result tabs, in tab order.
 */
enum class SortMode {
    MostRelevant,
    User,
    Story,
    Tag,
}

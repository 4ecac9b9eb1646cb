package app.feed2

/**
 * How the feed shows its stories; the name is stored in the "feed_display_type" preference.
 */
enum class CategoryType {
    Normal,
    TomBear,
    Small,
    Espresso,
    News,
}

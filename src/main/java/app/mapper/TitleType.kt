package app.mapper

/**
 * The section headers of the explore page.
 */
enum class TitleType {
    TREND_USERS,
    TRENDING_TOPIC,
    LATEST_STORIES,
}

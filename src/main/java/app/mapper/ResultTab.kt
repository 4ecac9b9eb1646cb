package app.mapper

/**
 * Which page the search screen shows: the explore page or the search results.
 */
enum class ResultTab {
    Explore,
    SearchResult,
}

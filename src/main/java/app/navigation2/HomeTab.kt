package app.navigation2

/**
 * The four tabs of the home screen's bottom navigation (Posting opens a dialog, not a tab).
 * Serializable as an enum: HomeActivity saves the current one under "EXTRA_PAGE_ID".
 */
enum class HomeTab {
    FEED,
    SEARCH,
    PROFILE,
    NOTIFICATION
}

package app.model2

/**
 * The feed tab a FeedFragment shows; FeedPagerAdapter makes one page per value, in this order.
 */
enum class CategoryType {
    Hot,
    Following,
    News,
}

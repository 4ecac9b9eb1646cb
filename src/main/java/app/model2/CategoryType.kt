package app.model2

/**
 * The feed tab a FeedFragment shows; FeedPagerAdapter makes one page per value, in this order.
 * key is the tab's name in the feed paths and in Page.FeedPage ("trend", "follow", "news").
 */
enum class CategoryType(val key: String) {
    Hot("trend"),
    Following("follow"),
    News("news"),
}

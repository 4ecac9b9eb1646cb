package app.hashtag2

/**
 * The row kinds of a hashtag page; the ordinal is the adapter's view type.
 */
enum class HashtagItemType {
    StoryWithPicture,
    Pagination,
}

package app.mapper

/**
 * The kind of list a paging row loads more of.
 */
enum class ItemKind {
    User,
    Story,
    Hashtag,
}

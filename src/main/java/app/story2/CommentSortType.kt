package app.story2

/**
 * Order of a story's comments by creation time.
 */
enum class CommentSortType {
    ASC,
    DESC
}

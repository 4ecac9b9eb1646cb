package app.dto

/**
 * The order of a story's comment list (the `order` query of comment:list): oldest or newest first.
 */
enum class StoryBarCreateSort(val key: String) {
    ASC("asc"),
    DESC("desc")
}

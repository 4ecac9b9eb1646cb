package app.model2

/**
 * The tags a story or source can carry; tag is the server's string.
 */
enum class TagConstants(val tag: String) {
    Collab("collab")
}

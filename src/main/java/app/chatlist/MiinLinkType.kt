package app.chatlist

/**
 * Kind of a miin link in a chat message; value is the server's type string.
 */
enum class MiinLinkType(val value: String) {
    STORY("story"),
    USER("user"),
    COMMENT("comment"),
    HASHTAG("hashtag"),
    UNKNOWN("unknown")
}

package app.chatlist

/**
 * Kind of the last message shown in a chat room row; value is the server's type string.
 */
enum class MessageType(val value: String) {
    TEXT("text"),
    AUDIO("audio"),
    IMAGE("image"),
    VIDEO("video"),
    MIINLINK("miinlink"),
    INVALID("invalid")
}

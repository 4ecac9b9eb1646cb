package app.chatroom.input

/**
 * What the chat input sends; id is set when a failed message is sent again, otherwise the view
 * model gives the message a local id.
 */
sealed class SendInput {
    data class Text(val text: String, val id: Long? = null) : SendInput()
    data class Image(val uri: String, val id: Long? = null) : SendInput()
    data class Audio(val audio: String, val id: Long? = null) : SendInput()
    data object Other : SendInput()
}

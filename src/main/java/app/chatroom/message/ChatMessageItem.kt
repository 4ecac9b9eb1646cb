/*
 * Shared contract for chat list rows: a timestamp, name and date visibility flags, and a way to
 * hide the time.
 */
package app.chatroom.message

sealed interface ChatMessageItem {
    val time: Long

    var showName: Boolean

    var showDate: Boolean

    fun hideTime()
}

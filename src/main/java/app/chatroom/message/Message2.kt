/*
 * Base item carrying a type code, ids and a default SENT state.
 */
package app.chatroom.message

abstract class Message2(
    val type: Int,
    open val id: Long,
    open val userId: Long,
) {
    open val state: SendStatus = SendStatus.SENT
}

/*
 * Sealed base for chat room list items, each reporting its own view type.
 */
package app.chatlist

sealed class ChatRoomItem {

    abstract fun getViewType(): Int

}

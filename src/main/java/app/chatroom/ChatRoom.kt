package app.chatroom

import app.model2.BadgeType

/**
 * An entry of the share dialogs' chat room lists: a room to share into, or the placeholder that
 * stands for the next page.
 */
sealed class ChatRoom {

    /**
     * The room with one user; the names, avatar and badge are that user's.
     */
    data class Room(
        val roomId: String,
        val avatarUrl: String,
        val nickName: String,
        val userName: String,
        val badge: BadgeType,
    ) : ChatRoom()

    /**
     * Closes a list while the server has more pages; reaching it loads the next one.
     */
    data object Placeholder : ChatRoom()
}

package app.chatlist

import app.model2.BadgeType

/**
 * roomId and timestamp are passed to ChatListEntry; isRead is the only mutable field.
 */
data class Room(
    override val roomId: String,
    val avatarUrl: String,
    val thumbnailUrl: String,
    val nickName: String,
    var isRead: Boolean,
    val messageType: MessageType,
    val message: String?,
    override val timestamp: Long,
    val userName: String,
    val badge: BadgeType,
    val userId: Long,
    val miinLinkType: MiinLinkType
) : ChatListEntry(roomId, timestamp)

/*
 * Chat list entry carrying a user's avatar, thumbnail, names, id and badge; timestamp defaults to
 * 0.
 */
package app.chatlist

import app.model2.BadgeType

data class SuggestSearch(
    override val roomId: String,
    override val timestamp: Long = 0L,
    val avatarUrl: String,
    val thumbnailUrl: String,
    val nickName: String,
    val userName: String,
    val userId: Long,
    val badge: BadgeType,
) : ChatListEntry(roomId, timestamp)

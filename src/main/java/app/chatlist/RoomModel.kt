/*
 * Room row shown in the chat list. getViewType returns the stored type, which the repository sets
 * to 0.
 */
package app.chatlist

import app.model2.BadgeType

data class RoomModel(
    val type: Int,
    val roomId: String,
    val avatarUrl: String,
    val nickName: String,
    val isRead: Boolean,
    val messageType: MessageType,
    val miinLinkType: MiinLinkType,
    val message: String,
    val time: Long,
    val userName: String,
    val badge: BadgeType
): ChatRoomItem(){
    override fun getViewType(): Int {
        return this.type
    }
}

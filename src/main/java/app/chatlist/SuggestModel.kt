/*
 * Suggested-user row whose type defaults to 1, so it renders differently from rooms.
 */
package app.chatlist

import app.model2.BadgeType

data class SuggestModel(
    val type: Int = 1,
    val roomId: String,
    val avatarUrl: String,
    val nickName: String,
    val userName: String,
    val badge: BadgeType,
): ChatRoomItem() {
    override fun getViewType(): Int {
        return this.type
    }
}

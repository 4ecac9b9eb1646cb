/*
 * Holds a placeholder link item from another user, with view type 18, shown before the link data
 * for its MiinLinkType arrives.
 */
package app.chatroom.message

import app.chatlist.MiinLinkType

data class OtherMiinLinkShimmer(
    override val id: Long,
    override val time: Long,
    override val userId: Long,
    val nickName: String,
    override var showName: Boolean = true,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    val avatarUrl: String,
    val linkType: MiinLinkType
) : Message2(18, id, userId), ChatMessageItem {
    /**
     * Hides only the time, leaving the name and date flags as set.
     */
    override fun hideTime() {
        showTime = false
    }
}

/*
 * Link chat message that passes 17 as the first Message2 argument, carrying its link type.
 */
package app.chatroom.message

import app.chatlist.MiinLinkType

data class MeMiinLinkShimmer(override val id: Long, override val time: Long, override val userId: Long, val nickName: String, override var showName: Boolean = true, var showTime: Boolean = true, override var showDate: Boolean = true, val avatarUrl: String, val linkType: MiinLinkType) : Message2(17, id, userId), ChatMessageItem {

    /**
     * Only showTime is cleared; showName and showDate keep their values.
     */
    override fun hideTime() {
        showTime = false
    }
}

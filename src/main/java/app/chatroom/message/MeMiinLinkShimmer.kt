package app.chatroom.message

/**
 * Passes view type 17. Its flag order puts showName first, unlike the other messages, so
 * positional arguments do not line up.
 */
data class MeMiinLinkShimmer(override val id: Long, override val time: Long, override val userId: Long, val nickName: String, private var showName: Boolean = true, private var showTime: Boolean = true, private var showDate: Boolean = true, val avatarUrl: String, private val type: MiinLinkType) : ChatMessageItem(17, id, userId), MessageHeader {

    override fun hideTime() {
        showTime = false
    }

    override fun setShowName(showName: Boolean) {
        this.showName = showName
    }

    override fun setShowDate(showDate: Boolean) {
        this.showDate = showDate
    }
}

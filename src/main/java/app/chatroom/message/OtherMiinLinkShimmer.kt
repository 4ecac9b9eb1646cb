package app.chatroom.message

/**
 * Carries only header fields and a link type, with no link content yet.
 */
data class OtherMiinLinkShimmer(
    override val id: Long,
    override val time: Long,
    override val userId: Long,
    val nickName: String,
    override var showName: Boolean = true,
    override var showTime: Boolean = true,
    override var showDate: Boolean = true,
    val avatarUrl: String,
    val type: MiinLinkType
) : Message(18, id, userId), LinkTextClickListener {
    /**
     * Only showTime is cleared; name and date flags stay as they are.
     */
    override fun hideTime() {
        showTime = false
    }
}

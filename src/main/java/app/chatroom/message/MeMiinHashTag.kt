package app.chatroom.message

/**
 * Passes view type 13 to ChatMessageItem. hideTime only turns showTime off; nothing here turns it
 * back on.
 */
data class MeMiinHashTag(
    override val id: Long,
    override val userId: Long,
    override var state: SendStatus,
    private var showTime: Boolean = true,
    private var showDate: Boolean = true,
    private var showName: Boolean = true,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val hashTag: String,
    val tag: String?,
    val storyCount: Int?,
    val imageOneUrl: String?,
    val imageTwoUrl: String?,
    val imageThreeUrl: String?
) :
    ChatMessageItem(13, id, userId), MessageHeader {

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

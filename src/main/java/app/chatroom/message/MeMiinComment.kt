package app.chatroom.message

/**
 * Passes view type 11 to ChatMessageItem. The private show flags default to true and change only
 * through the MessageHeader setters. They still count in equals and copy.
 */
data class MeMiinComment(
    override val id: Long,
    override val userId: Long,
    override var state: SendStatus,
    private var showTime: Boolean = true,
    private var showDate: Boolean = true,
    private var showName: Boolean = true,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val storyId: Long,
    val commentId: Long,
    val commentAuthorName: String?,
    val commentText: String?,
    val commentAudioUrl: String?,
    val commentPictureUrl: String?,
    val storyPictureUrl: String?,
    val storyAudioUrl: String?,
    val storyTitle: String?,
) :
    ChatMessageItem(11, id, userId), MessageHeader {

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

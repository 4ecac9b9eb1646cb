package app.chatroom.message

/**
 * Passes view type 11 to ChatMessageItem. The private show flags default to true and change only
 * through the ChatMessageItem properties. They still count in equals and copy.
 */
data class MeMiinComment(
    override val id: Long,
    override val userId: Long,
    override var state: SendStatus,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    override var showName: Boolean = true,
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
    Message2(11, id, userId), ChatMessageItem {

    override fun hideTime() {
        showTime = false
    }
}

/*
 * Holds an image message sent by the current user: the image URL and dimensions, sender details,
 * send state, and the row's time, date and name flags.
 */
package app.chatroom.message

data class MeImageMessage(
    override val id: Long,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    override var showName: Boolean = true,
    override val userId: Long,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val width: Int,
    val height: Int,
    @JvmField
    val imageUrl: String,
    override val state: SendStatus,
) : Message2(2, id, userId), ChatMessageItem {

    /**
     * Clears only showTime, so the date and name flags stay as they were set.
     */
    override fun hideTime() {
        showTime = false
    }
}

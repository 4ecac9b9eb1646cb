package app.chatroom.message

data class MeImage(
    override val id: Long,
    private var showTime: Boolean = true,
    private var showDate: Boolean = true,
    private var showName: Boolean = true,
    override val userId: Long,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val width: Int,
    val height: Int,
    val imageUrl: String,
    override val state: SendStatus,
) : Message(2, id, userId), ChatMessageItem {

    /**
     * One-way: no method in this class sets showTime back to true.
     */
    override fun hideTime() {
        showTime = false
    }

    override fun setShowName(show: Boolean) {
        showName = show
    }

    /**
     * showDate is a constructor property, so changing it also changes equals and hashCode.
     */
    override fun setShowDate(show: Boolean) {
        showDate = show
    }
}

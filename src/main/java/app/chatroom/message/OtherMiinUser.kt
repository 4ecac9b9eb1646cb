package app.chatroom.message

/**
 * A user shared by the other side, view type 10; the shared user's name, nickname and avatar may
 * be null.
 */
data class OtherMiinUser(
    override val id: Long,
    override val userId: Long,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    @JvmField
    val shareUserId: Long,
    val shareUserName: String?,
    val shareUserNickname: String?,
    val shareUserAvatarUrl: String?,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    override var showName: Boolean = true,
) : Message2(10, id, userId), ChatMessageItem {

    override fun hideTime() {
        showTime = false
    }
}

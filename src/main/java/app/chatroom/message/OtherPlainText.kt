package app.chatroom.message

import android.text.SpannableString

/**
 * Plain text from the other side, view type 1. The show flags take part in equals, as in the
 * other message classes.
 */
data class OtherPlainText(
    override val id: Long,
    override val userId: Long,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val message: SpannableString,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    override var showName: Boolean = true,
) : Message2(1, id, userId), ChatMessageItem {

    override fun hideTime() {
        showTime = false
    }
}

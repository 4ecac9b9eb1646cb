/*
 * Holds a link chat item from another user, with view type 16, pairing the URL as a
 * SpannableString with its loaded MiinLinkData.
 */
package app.chatroom.message

import android.text.SpannableString

data class OtherMiinLinkText(
    override val id: Long,
    override val time: Long,
    override val userId: Long,
    val nickName: String,
    override var showName: Boolean = true,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    val avatarUrl: String,
    val url: SpannableString,
    val linkData: ChatMessage.MiinLinkMessage.MiinLinkData
) : Message2(16, id, userId), ChatMessageItem {
    /**
     * Clears only showTime; showDate and showName are unchanged.
     */
    override fun hideTime() {
        showTime = false
    }
}

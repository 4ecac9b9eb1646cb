/*
 * Holds one chat message made of styled text plus MiinLinkData, registered under the fixed type
 * code 15 through Message2, and supplies the id, user, time, state and display flags that
 * ChatMessageItem expects. The id and userId overrides read messageId and senderId, the same
 * values passed to the Message2 constructor, so both views agree. Display flags start true and
 * hideTime clears only showTime. Because equals and hashCode read every constructor field, the
 * flags and state, changing any of them makes the item unequal to an earlier copy.
 */
package app.chatroom.message

import android.text.SpannableString
import app.chatroom.message.ChatMessage.MiinLinkMessage.MiinLinkData

class LinkTextMessage(
    val messageId: Long,
    override val time: Long,
    val senderId: Long,
    val nickName: String,
    val avatarUrl: String,
    val text: SpannableString,
    val linkData: MiinLinkData,
    state: SendStatus,
) : Message2(15, messageId, senderId), ChatMessageItem {
    override val id: Long
        get() = messageId
    override val userId: Long
        get() = senderId
    override var showName = true
    var showTime = true
    override var showDate = true
    /**
     * content is another name for text and returns the same SpannableString.
     */
    val content get() = text
    override var state = state
        get() = field

    /**
     * Folds the fields in the same set and order that equals compares, as result = 31*result +
     * fieldHash, so equal items share a hash; booleans add 1 for true and 0 for false.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + senderId.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + (if (showName) 1 else 0)
        result = 31 * result + (if (showTime) 1 else 0)
        result = 31 * result + (if (showDate) 1 else 0)
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + linkData.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "MeMiinLinkText(id=$messageId, time=$time, userId=$senderId, nickName=$nickName, " +
                "showName=$showName, showTime=$showTime, showDate=$showDate, " +
                "avatarUrl=$avatarUrl, url=$text, linkData=$linkData, " +
                "state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkTextMessage) return false
        if (messageId != other.messageId) return false
        if (time != other.time) return false
        if (senderId != other.senderId) return false
        if (nickName != other.nickName) return false
        if (showName != other.showName) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (avatarUrl != other.avatarUrl) return false
        if (text != other.text) return false
        if (linkData != other.linkData) return false
        if (state != other.state) return false
        return true
    }

    override fun hideTime() {
        showTime = false
    }
}

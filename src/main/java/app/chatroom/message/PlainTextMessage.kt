/*
 * Holds one chat message whose body is a SpannableString, registered under the fixed type code 0
 * through Message2, and supplies the id, user, time, state and display flags that ChatMessageItem
 * expects. id and userId return messageId and senderId, which are also passed to the Message2
 * constructor. showName, showTime and showDate start true, hideTime is the only method here that
 * changes one of them, and equals and hashCode both include these flags and the mutable state.
 */
package app.chatroom.message

import android.text.SpannableString

class PlainTextMessage(
    val messageId: Long,
    override val time: Long,
    val senderId: Long,
    val nickName: String,
    val avatarUrl: String,
    val message: SpannableString,
    state: SendStatus,
) : Message2(0, messageId, senderId), ChatMessageItem {
    override val id: Long
        get() = messageId
    override val userId: Long
        get() = senderId
    override var showName = true
    var showTime = true
    override var showDate = true
    /**
     * content returns message itself, so readers of either property see the same object.
     */
    val content get() = message
    override var state = state
        get() = field

    /**
     * Combines fields as 31*result + hash over the same set equals checks, counting booleans as 1
     * or 0, so changing a flag or state while the item sits in a hash-based collection changes its
     * hash.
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
        result = 31 * result + message.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "MePlainText(id=$messageId, time=$time, userId=$senderId, nickName=$nickName, " +
                "showName=$showName, showTime=$showTime, showDate=$showDate, " +
                "avatarUrl=$avatarUrl, message=$message, " +
                "state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainTextMessage) return false
        if (messageId != other.messageId) return false
        if (time != other.time) return false
        if (senderId != other.senderId) return false
        if (nickName != other.nickName) return false
        if (showName != other.showName) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (avatarUrl != other.avatarUrl) return false
        if (message != other.message) return false
        if (state != other.state) return false
        return true
    }

    override fun hideTime() {
        showTime = false
    }
}

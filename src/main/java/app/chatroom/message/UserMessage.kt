/*
 * Represents a chat message that shares a user profile, registered under the fixed type code 9 in
 * Message2, holding the sender's name and avatar and the shared user's id plus optional name,
 * nickname and avatar URL. id and userId forward to messageId and senderId, so userId names the
 * sender while the shared user sits in shareUserId. Display flags start true and hideTime clears
 * only showTime. equals and hashCode read every constructor field, state and the flags, so
 * changing any of them makes the item differ from an earlier copy.
 */
package app.chatroom.message

class UserMessage(
    val messageId: Long,
    val senderId: Long,
    state: SendStatus,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    @JvmField
    val shareUserId: Long,
    val shareUserName: String?,
    val shareUserNickName: String?,
    val shareUserAvatarUrl: String?,
) : Message2(9, messageId, senderId), ChatMessageItem {
    override val id: Long
        get() = messageId
    override val userId: Long
        get() = senderId
    /**
     * Writable override of the SENT default in Message2, so the status can be set in place.
     */
    override var state: SendStatus = state
    var showTime = true
    override var showDate = true
    override var showName = true

    override fun hideTime() {
        showTime = false
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + senderId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + (if (showTime) 1 else 0)
        result = 31 * result + (if (showDate) 1 else 0)
        result = 31 * result + (if (showName) 1 else 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + shareUserId.hashCode()
        // Null optional shared-user fields add 0 instead of a hash, mirroring equals, where two
        // nulls match.
        result = 31 * result + (shareUserName?.hashCode() ?: 0)
        result = 31 * result + (shareUserNickName?.hashCode() ?: 0)
        result = 31 * result + (shareUserAvatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeMiinUser(id=$messageId, userId=$senderId, state=$state, showTime=$showTime, " +
                "showDate=$showDate, showName=$showName, time=$time, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, shareUserId=$shareUserId, shareUserName=$shareUserName, " +
                "shareUserNickname=$shareUserNickName, shareUserAvatarUrl=$shareUserAvatarUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMessage) return false

        if (messageId != other.messageId) return false
        if (senderId != other.senderId) return false
        if (state != other.state) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (showName != other.showName) return false
        if (time != other.time) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (shareUserId != other.shareUserId) return false
        if (shareUserName != other.shareUserName) return false
        if (shareUserNickName != other.shareUserNickName) return false
        if (shareUserAvatarUrl != other.shareUserAvatarUrl) return false

        return true
    }
}

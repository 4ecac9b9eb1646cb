/*
 * Holds an image message from another user, with its pixel size and flags for showing time, date
 * and name. equals and hashCode cover every constructor value and all three flags. Calling
 * hideTime therefore makes an instance unequal to an otherwise identical one. Unlike the audio
 * variant, it carries no caption, translate or enabled state.
 */
package app.chatroom.message

class OtherImageMessage(
    override val id: Long,
    override val userId: Long,
    override val time: Long,
    private val nickName: String,
    private val avatarUrl: String,
    val imageUrl: String,
    val width: Int,
    val height: Int
) : Message2(3 /* view type */, id, userId), ChatMessageItem {

    /**
     * Only hideTime clears it; no method here sets it back to true.
     */
    var showTime: Boolean = true
        private set
    override var showDate: Boolean = true
    override var showName: Boolean = true

    override fun hideTime() {
        showTime = false
    }

    override fun toString(): String {
        return "OtherImage(id=$id, showTime=$showTime, showDate=$showDate, showName=$showName, userId=$userId, time=$time, nickName=$nickName, avatarUrl=$avatarUrl, imageUrl=$imageUrl, width=$width, height=$height)"
    }

    override fun hashCode(): Int {
        // booleans hash as 1 / 0
        var result = id.hashCode()
        result = 31 * result + (if (showTime) 1 else 0)
        result = 31 * result + (if (showDate) 1 else 0)
        result = 31 * result + (if (showName) 1 else 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // width and height are Ints added as is, so the image size takes part in the hash.
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other message types with the same id are unequal.
        if (other !is OtherImageMessage) return false
        if (id != other.id) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (showName != other.showName) return false
        if (userId != other.userId) return false
        if (time != other.time) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }
}

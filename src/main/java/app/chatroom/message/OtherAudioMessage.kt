/*
 * Holds an audio message from another user along with mutable flags for showing time, date, name,
 * translate button and caption, plus an enabled state. Through its interfaces it exposes audioUrl
 * as text and caption as loadState. equals and hashCode compare every constructor value and every
 * flag except isEnabled. A flag change, whether through hideTime or setLoading, makes an instance
 * unequal to an otherwise identical one.
 */
package app.chatroom.message

class OtherAudioMessage(
    override val id: Long,
    override val userId: Long,
    override val time: Long,
    private val nickName: String,
    private val avatarUrl: String,
    val audioUrl: String,
    val duration: Int,
    val caption: LoadState
) : Message2(5 /* view type */, id, userId), ChatMessageItem, CommentDisplay {

    /**
     * Starts true; only hideTime can clear it, and nothing here sets it back.
     */
    var showTime: Boolean = true
        private set
    override var showDate: Boolean = true
    override var showName: Boolean = true
    var showTranslateButton: Boolean = true
    var showCaption: Boolean = false
    /**
     * Left out of equals, hashCode and toString, so two items that differ only here compare equal.
     */
    override var isEnabled: Boolean = false

    override val text: String
        get() = audioUrl

    override val loadState: LoadState
        get() = caption

    override fun hideTime() {
        showTime = false
    }

    /**
     * As in MeAudio, loading shows the translate button.
     */
    override fun setLoading(loading: Boolean) {
        // Visibility follows the argument directly, so passing false hides the button.
        showTranslateButton = loading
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
        result = 31 * result + (if (showTranslateButton) 1 else 0)
        result = 31 * result + audioUrl.hashCode()
        // duration is an Int, so it is added as is with no hashCode call.
        result = 31 * result + duration
        result = 31 * result + caption.hashCode()
        result = 31 * result + (if (showCaption) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OtherAudio(id=$id, showTime=$showTime, showDate=$showDate, showName=$showName, userId=$userId, time=$time, nickName=$nickName, avatarUrl=$avatarUrl, showTranslateButton=$showTranslateButton, audioUrl=$audioUrl, duration=$duration, caption=$caption, showCaption=$showCaption)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object not of this class is unequal, including another Message2 type with the same
        // id.
        if (other !is OtherAudioMessage) return false
        if (id != other.id) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (showName != other.showName) return false
        if (userId != other.userId) return false
        if (time != other.time) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (showTranslateButton != other.showTranslateButton) return false
        if (audioUrl != other.audioUrl) return false
        if (duration != other.duration) return false
        if (caption != other.caption) return false
        if (showCaption != other.showCaption) return false
        return true
    }
}

/*
 * Represents a chat message that shares a story, registered under the fixed type code 7 in
 * Message2, carrying the sender's name and avatar plus the story id and optional story details.
 * Every story field after storyId is nullable, so the message can be built knowing only the id. id
 * and userId forward to messageId and senderId, display flags start true and hideTime clears only
 * showTime. equals and hashCode cover every constructor field, state and the flags, so a copy with
 * its time hidden is a different value.
 */
package app.chatroom.message

import app.ui.listeners.TrendLevel

class StoryMessage(
    val messageId: Long,
    val senderId: Long,
    state: SendStatus,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val storyId: Long,
    val trendLevel: TrendLevel?,
    val authorName: String?,
    val createAt: Long?,
    val title: String?,
    val coverUrl: String?,
) : Message2(7, messageId, senderId), ChatMessageItem {
    override val id: Long
        get() = messageId
    override val userId: Long
        get() = senderId
    /**
     * Writable override of the read-only SENT default in Message2, so this item's SendStatus can
     * be changed in place.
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
        result = 31 * result + storyId.hashCode()
        // Each nullable field adds 0 when null instead of a hash, matching equals, where two nulls
        // compare equal.
        result = 31 * result + (trendLevel?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (createAt?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeMiinStory(id=$messageId, userId=$senderId, state=$state, showTime=$showTime, " +
                "showDate=$showDate, showName=$showName, time=$time, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, storyId=$storyId, trendLevel=$trendLevel, " +
                "authorName=$authorName, createAt=$createAt, title=$title, coverUrl=$coverUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryMessage) return false

        if (messageId != other.messageId) return false
        if (senderId != other.senderId) return false
        if (state != other.state) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (showName != other.showName) return false
        if (time != other.time) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (storyId != other.storyId) return false
        if (trendLevel != other.trendLevel) return false
        if (authorName != other.authorName) return false
        if (createAt != other.createAt) return false
        if (title != other.title) return false
        if (coverUrl != other.coverUrl) return false

        return true
    }
}

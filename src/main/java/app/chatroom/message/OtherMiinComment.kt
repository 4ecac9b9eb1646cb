/*
 * A chat list item for a story comment, with sender, story and comment fields (mostly nullable)
 * plus three display flags. equals, hashCode and toString are written by hand over every
 * constructor field and all three flags. Two instances are therefore equal only when their flags
 * match as well. Because showDate and showName are mutable and showTime can be cleared, changing a
 * flag changes the hash and equality of an instance already held in a hash-based collection.
 */
package app.chatroom.message

/**
 * MiinLink other-story comment message.
 */
class OtherMiinComment
/**
 * id, userId and time override inherited members; id and userId are also passed to Message2.
 */
constructor(
    override val id: Long,
    override val userId: Long,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val storyId: Long,
    val commentId: Long,
    val commentAuthorName: String?,
    val commentText: String?,
    val commentAudioUrl: String?,
    val commentPictureUrl: String?,
    val storyPictureUrl: String?,
    val storyAudioUrl: String?,
    val storyTitle: String?
) : Message2(12, id, userId), ChatMessageItem {

    // Starts true and can only be cleared through hideTime; nothing in this class sets it back to
    // true.
    var showTime: Boolean = true
        private set

    override fun hideTime() {
        showTime = false
    }

    // Public setters, so any caller can flip these flags, and both take part in equals and
    // hashCode.
    override var showDate: Boolean = true
    override var showName: Boolean = true

    // Folds the fields with multiplier 31, flags as 1 or 0 and null strings as 0. Flipping
    // showTime changes that step by 1, which is multiplied by 31 fourteen more times, wrapping on
    // Int overflow.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + userId.hashCode()
        result = result * 31 + (if (showTime) 1 else 0)
        result = result * 31 + (if (showDate) 1 else 0)
        result = result * 31 + (if (showName) 1 else 0)
        result = result * 31 + time.hashCode()
        result = result * 31 + nickName.hashCode()
        result = result * 31 + avatarUrl.hashCode()
        result = result * 31 + storyId.hashCode()
        result = result * 31 + commentId.hashCode()
        result = result * 31 + (commentAuthorName?.hashCode() ?: 0)
        result = result * 31 + (commentText?.hashCode() ?: 0)
        result = result * 31 + (commentAudioUrl?.hashCode() ?: 0)
        result = result * 31 + (commentPictureUrl?.hashCode() ?: 0)
        result = result * 31 + (storyPictureUrl?.hashCode() ?: 0)
        result = result * 31 + (storyAudioUrl?.hashCode() ?: 0)
        result = result * 31 + (storyTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null fields print as the text null.
        return "OtherMiinComment(id=$id, userId=$userId, showTime=$showTime, showDate=$showDate, " +
                "showName=$showName, time=$time, nickName=$nickName, avatarUrl=$avatarUrl, " +
                "storyId=$storyId, commentId=$commentId, commentAuthorName=$commentAuthorName, " +
                "commentText=$commentText, commentAudioUrl=$commentAudioUrl, commentPictureUrl=$commentPictureUrl, " +
                "storyPictureUrl=$storyPictureUrl, storyAudioUrl=$storyAudioUrl, storyTitle=$storyTitle)"
    }

    // Checks exactly the fields hashCode uses, so equal instances always hash alike; the Long
    // fields and flags are compared before the strings.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherMiinComment) return false
        if (id != other.id) return false
        if (userId != other.userId) return false
        if (showTime != other.showTime) return false
        if (showDate != other.showDate) return false
        if (showName != other.showName) return false
        if (time != other.time) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (storyId != other.storyId) return false
        if (commentId != other.commentId) return false
        if (commentAuthorName != other.commentAuthorName) return false
        if (commentText != other.commentText) return false
        if (commentAudioUrl != other.commentAudioUrl) return false
        if (commentPictureUrl != other.commentPictureUrl) return false
        if (storyPictureUrl != other.storyPictureUrl) return false
        if (storyAudioUrl != other.storyAudioUrl) return false
        if (storyTitle != other.storyTitle) return false
        return true
    }
}

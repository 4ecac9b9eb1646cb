/*
 * Represents one story item: its author and display fields, plus playback fields where url,
 * position, duration and state override MediaSource. Equality compares all twelve properties, and
 * hashCode folds them in the same order, multiplying by 31 between steps.
 */
package app.model2

import app.util.io.HashHelper

class Story(
    val storyId: Long,
    val userId: Long,
    val avatarUrl: String?,
    val title: String?,
    val nickName: String?,
    val badge: BadgeType,
    val cover: String?,
    val hasVideo: Boolean,
    override val url: String?,
    override val position: Long,
    override val duration: Long,
    override val state: Int
) : MediaSource() {

    override fun toString(): String {
        return "Story(storyId=$storyId, userId=$userId, avatarUrl=$avatarUrl, title=$title, nickName=$nickName, " +
                "badge=$badge, cover=$cover, hasVideo=$hasVideo, url=$url, position=$position, duration=$duration, " +
                "state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Story) return false

        if (storyId != other.storyId) return false
        if (userId != other.userId) return false
        if (avatarUrl != other.avatarUrl) return false
        if (title != other.title) return false
        if (nickName != other.nickName) return false
        if (badge != other.badge) return false
        if (cover != other.cover) return false
        if (hasVideo != other.hasVideo) return false
        if (url != other.url) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Long fields are added to the running value and then multiplied by 31, so storyId 2 and
        // userId 3 give (2*31 + 3) * 31 = 2015 before the strings are combined.
        var result = storyId.hashCode() * 31
        result = (userId.hashCode() + result) * 31
        result = HashHelper.combine(avatarUrl, result, 31)
        result = HashHelper.combine(title, result, 31)
        result = HashHelper.combine(nickName, result, 31)
        result = HashUtils.combineHash(badge, result, 31)
        result = HashHelper.combine(cover, result, 31)
        val hasVideoHash = (if (hasVideo) 1 else 0)
        // hasVideo counts as 1 or 0 and is added before the multiply, so true raises the hash by
        // 31 at this step.
        result = 31 * (result + hasVideoHash)
        result = HashHelper.combine(url, result, 31)
        result = (position.hashCode() + result) * 31
        result = (duration.hashCode() + result) * 31
        // state is added last, with no trailing multiply by 31, which ends the fold.
        result = state.hashCode() + result
        return result
    }

}

/*
 * Describes one span of rich text: its SpanType and MentionState, the visible text, and optional
 * targets such as url, user, query, action, story id, hashtag and the isMiin flag. Although it is
 * a data class, equals, hashCode and toString are written out by hand, so the generated versions
 * are not used. equals checks all eleven properties.
 */
package app.model2

import app.util.io.HashHelper

data class TextRichDomain constructor(
    val type: SpanType,
    val state: MentionState,
    val text: String,
    val url: String?,
    val userId: UserId?,
    val nickname: String?,
    val query: String?,
    val action: String?,
    val storyId: Long?,
    val hashtag: String?,
    val isMiin: Boolean?
) {

    override fun toString(): String {
        return "TextRichDomain(type=$type, state=$state, text=$text, url=$url, userId=$userId, nickname=$nickname, " +
                "query=$query, action=$action, storyId=$storyId, hashtag=$hashtag, isMiin=$isMiin)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextRichDomain) return false

        if (type != other.type) return false
        if (state != other.state) return false
        if (text != other.text) return false
        if (url != other.url) return false
        if (userId != other.userId) return false
        if (nickname != other.nickname) return false
        if (query != other.query) return false
        if (action != other.action) return false
        if (storyId != other.storyId) return false
        if (hashtag != other.hashtag) return false
        if (isMiin != other.isMiin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode() * 31
        result = (result + state.hashCode()) * 31
        result = HashHelper.combine(text, result, 31)
        result = 31 * (result + (url?.hashCode() ?: 0))
        val userIdValue = userId
        // The user id is hashed through its value property rather than through UserId's own
        // hashCode, and a null userId contributes 0.
        result = 31 * (result + (userIdValue?.value?.hashCode() ?: 0))
        result = 31 * (result + (nickname?.hashCode() ?: 0))
        result = 31 * (result + (query?.hashCode() ?: 0))
        result = 31 * (result + (action?.hashCode() ?: 0))
        result = 31 * (result + (storyId?.hashCode() ?: 0))
        result = 31 * (result + (hashtag?.hashCode() ?: 0))
        val isMiinHash = (isMiin?.hashCode() ?: 0)
        // isMiin closes the fold without a trailing multiply, and a null isMiin contributes 0.
        result += isMiinHash
        return result
    }

}

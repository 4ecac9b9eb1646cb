/*
 * Holds one comment's display data: identity, timestamps, content parts, media links, author,
 * badge and relation.
 */
package app.story2

import app.model2.BadgeType
import app.model2.CommentId
import app.model2.TextEntity
import app.model2.UserId
import java.util.Date

/**
 * The var fields are UI state changed in place (expansion, speech-text toggle, playback time,
 * reaction, highlight) and take part in equals and hashCode, so changing one changes equality.
 */
data class CommentModel(
        val commentId: CommentId,
        val createTime: String,
        val createDate: Date,
        val edited: String,
        val contents: List<TextEntity>,
        val imageUrl: String,
        val audioUrl: String,
        val audioText: String,
        val emojiResId: Int,
        val userId: UserId,
        val userName: String,
        val avatarUrl: String,
        var isExpanded: Boolean = false,
        var isShowingAsrText: Boolean = false,
        var audioPlayingTime: String = "",
        val badge: BadgeType,
        var myReaction: Boolean = false,
        var reactionCount: Int = 0,
        var showExpandAll: Boolean = false,
        val relation: String,
        var highlighted: Boolean = false
)

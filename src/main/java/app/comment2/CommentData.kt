/*
 * Bundles everything shown for one comment: text entities, media URLs, author info, badge and
 * reaction state.
 */
package app.comment2

import app.model2.BadgeType
import app.model2.TextEntity

/**
 * Var fields hold mutable UI state and still count in equals and hashCode.
 */
data class CommentData(
    val commentId: Long,
    val createTime: Long,
    val isEdited: Boolean,
    val contents: List<TextEntity>,
    val imageUrl: String,
    val audioUrl: String,
    val audioText: String,
    val emojiResId: Int,
    val userId: Long,
    val userName: String,
    val avatarUrl: String,
    var isExpanded: Boolean = false,              // 是否展开
    var isShowingAsrText: Boolean = false,
    var audioPlayingTime: String = "",
    val badge: BadgeType,
    var myReaction: Boolean,
    var reactionCount: Int,
    val relation: String
)

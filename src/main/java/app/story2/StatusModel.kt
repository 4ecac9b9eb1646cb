/*
 * Holds display-ready status row values: formatted counts, news and social visibility flags,
 * reaction emoji ids and per-type reaction counts.
 */
package app.story2

import app.model2.ReactionType

data class StatusModel(
    val commentNumberText: String,
    val newNumberText: String,
    val socialNumberText: String,
    val isNewsVisible: Boolean,
    val isSocialVisible: Boolean,
    val reactionEmojis: List<Int>,
    val reactionCountText: String,
    val reactionCount: Map<ReactionType, Int>,
)

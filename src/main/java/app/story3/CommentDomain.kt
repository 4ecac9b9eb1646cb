/*
 * Immutable comment record holding its author, audio clips with optional transcript, optional text
 * and emoji, two timestamps and a badge.
 */
package app.story3

import app.model2.BadgeType

data class CommentDomain(
    val commentId: Long,
    val audios: List<String>,
    val audioText: String?,
    val author: AuthorDomain,
    val createAt: Long,
    val editAt: Long,
    val emoji: String?,
    val text: String?,
    val badge: BadgeType,
)

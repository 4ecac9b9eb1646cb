/*
 * One listed user's row; unfollow swaps a row for a copy with a new relation.
 */
package emojilist

import app.model2.BadgeType
import app.model2.FollowRelation

data class UserModel(
    val userId: Long,
    val avatarUrl: String,
    val audioUrl: String?,
    val nickName: String,
    val username: String,
    val relation: FollowRelation,
    val badge: BadgeType,
)

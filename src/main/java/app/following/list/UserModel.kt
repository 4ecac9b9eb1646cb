/*
 * A following-list entry for one user: name, nickname, avatar, relation and relation creation
 * time.
 */
package app.following.list

import app.model2.FollowRelation

data class UserModel(
    val userId: Long,
    val avatarUrl: String?,
    val relationCreateTimestamp: Long,
    val userName: String,
    val nickName: String,
    val relation: FollowRelation,
) : FollowingItem()

/*
 * One user row in the explore list, with profile fields, follow relation, privacy flag and badge;
 * view type 0.
 */
package app.channel.explore

import app.model2.FollowRelation as Relation
import app.model2.BadgeType

data class UserItem(
    val userId: Long,
    val avatarUrl: String,
    val audioUrl: String?,
    val nickName: String,
    val username: String,
    val intro: String?,
    val relation: Relation,
    val isPrivate: Boolean,
    val badge: BadgeType,
) : ListItem() {
    override fun type() = 0

    /**
     * Prints under the name User rather than UserItem.
     */
    override fun toString(): String =
        "User(userId=$userId, avatarUrl=$avatarUrl, audioUrl=$audioUrl, nickName=$nickName, username=$username, " +
            "intro=$intro, relation=$relation, isPrivate=$isPrivate, badge=$badge)"
}

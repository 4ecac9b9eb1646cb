/*
 * Turns explore responses into paging metadata and UserItem rows, leaving out blocked users and
 * converting relation strings into FollowRelation constants.
 */
package app.channel.explore

import app.model2.FollowRelation as Relation
import explore.ExploreUserDto

class DefaultChannelExploreMapper : ChannelExploreMapper {

    override fun toUser(domain: ExploreUserDto): PageMeta {
        return PageMeta(cursor = domain.meta.cursor, isEnd = domain.meta.isEnd)
    }

    /**
     * Only Following and Reviewing are matched; any other string falls back to None instead of
     * throwing.
     */
    override fun toRelation(relation: String): Relation {
        return when (relation) {
            Relation.Following.value -> Relation.Following
            Relation.Reviewing.value -> Relation.Reviewing
            else -> Relation.None
        }
    }

    override fun toModels(domain: ExploreUserDto): List<ListItem> {
        // Users whose state is "blocked" are dropped, so the result can be shorter than
        // domain.users.
        return domain.users.filter { it.state != "blocked" }.map { user ->
            // Use the smallest avatar available
            val avatarUrl = user.data.avatar.minByOrNull { it.width }?.url.orEmpty()
            // A user with no avatars gets an empty avatar URL, and one with no audio clips gets a
            // null audio URL.
            UserItem(
                user.userId,
                avatarUrl,
                user.data.audio.firstOrNull()?.url,
                user.data.nickname,
                user.data.username,
                user.data.intro,
                relation = toRelation(user.data.relation),
                user.data.isPrivate,
                user.data.badge
            )
        }
    }
}

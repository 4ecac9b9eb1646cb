/*
 * Converts ExploreUserDto responses into page metadata and list items, and relation strings into
 * FollowRelation values.
 */
package app.channel.explore

import app.model2.FollowRelation as Relation
import explore.ExploreUserDto

interface ChannelExploreMapper {

    fun toUser(domain: ExploreUserDto): PageMeta

    fun toRelation(relation: String): Relation

    fun toModels(domain: ExploreUserDto): List<ListItem>
}

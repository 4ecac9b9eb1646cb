/*
 * One page of hashtag stories with its paging meta and an optional name, count, share link and
 * follow relation.
 */
package app.story3

import app.model2.FollowRelation
import app.model2.CommonMeta

data class HomeDomain(
    val hashtag: String?,
    val storyCount: Long?,
    val stories: List<StoryDomain>,
    val meta: CommonMeta,
    val shareLink: String?,
    val relation: FollowRelation?,
)

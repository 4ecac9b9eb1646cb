package app.comment.dto

import app.hashtag2.FollowRelation
import te.b_2

/**
 * Wrapper for follow and unfollow responses. The repository returns only relation.
 */
internal data class RelationDto(
    @b_2("relation") val relation: FollowRelation
)

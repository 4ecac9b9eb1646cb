package app.comment.dto

import app.model2.FollowRelation
import com.google.gson.annotations.SerializedName as b_2

/**
 * Wrapper for follow and unfollow responses. The repository returns only relation.
 */
internal data class RelationDto(
    @b_2("relation") val relation: FollowRelation
)

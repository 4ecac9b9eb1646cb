/*
 * The response body of follow and unfollow, carrying the resulting relation.
 */
package app.comment.dto

import app.model2.FollowRelation
import com.google.gson.annotations.SerializedName

internal data class RelationDto(
    @SerializedName("relation") val relation: FollowRelation
)

/*
 * Follower row as FollowerDtoMapper builds it from the DTO.
 */
package app.followerlist

import app.model2.FollowRelation

data class FollowerModel(
    val userId: Long,
    val avatarUrl: String,
    val relationCreateTimestamp: Long,
    val userName: String,
    val relation: FollowRelation
)

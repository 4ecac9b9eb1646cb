/*
 * Contract for turning a follower DTO into metadata and models.
 */
package app.followerlist

import app.model2.Meta
import friend.FollowerListDto

interface FollowerSource {
    fun mapFollowers(dto: FollowerListDto): Pair<Meta, List<FollowerModel>>
}

/*
 * Turns a follower-list DTO into its paging metadata plus a list of FollowerModel. Users whose
 * state is not "normal", or who have no detail data, are skipped. Each kept user gets the
 * narrowest avatar, and the nickname or else the username as name.
 */
package app.followerlist

import app.model2.FollowRelation
import app.model2.Meta
import friend.FollowerListDto

class FollowerDtoMapper : FollowerSource {
    override fun mapFollowers(dto: FollowerListDto): Pair<Meta, List<FollowerModel>> {
        val dtoMeta = dto.meta
        val meta = Meta(
            dtoMeta.isEnd,
            dtoMeta.cursor
        )
        val followers = dto.users.mapNotNull { userWrapperDto ->
            if("normal" != userWrapperDto.state) return@mapNotNull null
            val userDetailDto = userWrapperDto.data ?: return@mapNotNull null

            FollowerModel(
                userId =userWrapperDto.userId,
                // Use the narrowest avatar variant
                avatarUrl = userDetailDto.avatar
                    .minByOrNull {
                        // Null entries and missing widths rank last: for widths 200, null and 100,
                        // the 100 entry wins. If there is no entry or no url, the avatar is an
                        // empty string.
                        it?.width ?: Int.MAX_VALUE
                    }
                    ?.url
                    ?: "",
                relationCreateTimestamp = userDetailDto.relationCreateAt,
                userName = userDetailDto.nickname.takeIf { it?.isNotEmpty() == true } ?: userDetailDto.username,
                relation = FollowRelation.fromValue(userDetailDto.relation)
            )
        }
        return meta to followers
    }
}

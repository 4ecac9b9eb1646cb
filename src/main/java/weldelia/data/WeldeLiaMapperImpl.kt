/*
 * Turns search response DTOs into domain lists. Mention results keep only users in the
 * ExploreController.Normal state and fill missing profile fields with defaults, and each avatar
 * format becomes a stream from the injected FrameStreamFactory. Hashtags map one to one, and both
 * methods always return Result.Success.
 */
package weldelia.data

import app.model2.BadgeType
import app.model2.MentionState as ExploreController
import app.model2.UserId
import app.stream.FrameStreamFactory
import search.HashtagDomain
import search.Result
import search.UserDomain

class WeldeLiaMapperImpl(
    private val client: FrameStreamFactory
) : WeldeLiaMapper {
    override fun mapMentions(dto: SearchMentionResponseDto): Result<List<UserDomain>> {
        // Users in any other state are dropped, so the list can be shorter than dto.users: three
        // users with one not Normal yield two.
        val mapped = dto.users
            .filter { it.state == ExploreController.Normal }
            .map {
                UserDomain(
                    userId = UserId(it.userId),
                    username = it.data.username ?: "",
                    nickname = it.data.nickname ?: "",
                    images = it.data.avatar?.map { av -> client.newFrameStream(av.width, av.url) } ?: emptyList(),
                    badge = it.data.badge ?: BadgeType.None
                )
            }

        return Result.Success(mapped)
    }

    override fun mapHashtags(dto: SearchHashtagResponseDto): Result<List<HashtagDomain>> {
        val mapped = dto.hashtags.map {
            HashtagDomain(
                query = it.query,
                storyCount = it.storyCount
            )
        }
        return Result.Success(mapped)
    }
}

/*
 * Converts an emoji list response into its paging Meta and the list of displayable users, keeping
 * only users whose state is "normal".
 */
package emojilist

import app.model2.BadgeType
import app.model2.FollowRelation
import app.model2.Meta
import app.story.remote.EmojiListDto

class EmojiListMapperImpl :
    EmojiListMapper {
    override fun map(dto: EmojiListDto): Pair<Meta, List<UserModel>> {
        val user = Meta(
            isEnd = dto.meta.isEnd,
            cursor = dto.meta.cursor
        )
        // mapNotNull drops the null returned for every other state.
        val users = dto.users
            .mapNotNull { x ->
                // Only users in the "normal" state are listed
                if (x.state == "normal") {
                    // The avatar is the entry with the smallest width, or an empty string if there
                    // is none, and the nickname falls back to the username.
                    UserModel(
                        x.userId,
                        avatarUrl = x.data.avatar?.minByOrNull { it.width }?.url ?: "",
                        audioUrl = x.data.audio?.firstOrNull()?.url,
                        nickName = x.data.nickname ?: x.data.username,
                        username = x.data.username,
                        relation = FollowRelation.fromValue(x.data.relation),
                        badge = BadgeType.fromValue(x.data.badge)
                    )
                } else null
            }
        return user to users
    }
}

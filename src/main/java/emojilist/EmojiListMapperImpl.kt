package emojilist

import app.model2.BadgeType
import app.model2.FollowRelation
import app.model2.Meta
import app.story.remote.EmojiListDto

class EmojiListMapperImpl :
    EmojiListMapper {
    override fun map(dto: EmojiListDto): Pair<Meta, List<UserModel>> {
        // The cursor and end flag drive the next page request.
        val user = Meta(
            isEnd = dto.meta.isEnd,
            cursor = dto.meta.cursor
        )
        val users = dto.users
            .mapNotNull { x ->
                // Only users in the "normal" state are listed
                if (x.state == "normal") {
                    UserModel(
                        x.userId,
                        avatars = x.data.avatars?.minByOrNull { it.width }?.url ?: "",
                        audios = x.data.audios?.firstOrNull()?.url,
                        nickname = x.data.nickname ?: x.data.username,
                        username = x.data.username,
                        relation = FollowRelation.fromValue(x.data.relation),
                        badge = BadgeType.fromValue(x.data.badge)
                    )
                } else null
            }
        return user to users
    }
}

/*
 * Builds a Meta from the DTO's isEnd and cursor, then turns each DTO entry into a Notification or
 * drops it, keeping input order in the returned list.
 */
package app.notification.base

import app.model2.Meta
import app.model2.PushNotificationKeys
import notification.NotificationListDto

class NotificationMapperImpl : NotificationMapper {
    override fun map(dto: NotificationListDto): Pair<Meta, List<Notification>> {
        val meta = Meta(
            isEnd = dto.meta.isEnd,
            cursor = dto.meta.cursor,
        )
        val list = mutableListOf<Notification>()
        dto.notifs.forEach {
            // An entry is kept only when its state is "normal" and its category is in
            // PushNotificationKeys.subTitleKeys; any other entry becomes null and is skipped
            // below.
            val item = if (it.state == "normal" &&
                PushNotificationKeys.subTitleKeys.contains(it.data.category)
            ) {
                Notification(
                    id = it.notifId,
                    image = it.data.cover
                        .minByOrNull { cover -> cover.width }?.url ?: "",
                    isRead = it.data.isRead,
                    timestamp = it.data.createAt,
                    lastUpdateTimestamp = it.data.createAt,
                    locKey = it.data.locKey,
                    locArgs = it.data.locArgs,
                    action = it.data.customData.action,
                    params = mutableMapOf<String, String>().apply {
                        // Only non-null ids get a key, so params can be empty; with only storyId
                        // set it holds just story_id.
                        with(it.data.customData) {
                            userId?.let { id -> put("user_id", id) }
                            storyId?.let { id -> put("story_id", id) }
                            commentId?.let { id ->
                                put("comment_id", id)
                            }
                        }
                    },
                    category = it.data.category,
                )
            } else {
                null
            }
            if (item != null) {
                list += item
            }
        }
        return Pair(meta, list)
    }
}

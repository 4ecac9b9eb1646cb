/*
 * Turns a fetched notification list into paging Meta plus Notification items.
 */
package app.notification.base

import app.model2.Meta
import notification.NotificationListDto

interface NotificationMapper {
    fun map(dto: NotificationListDto): Pair<Meta, List<Notification>>
}

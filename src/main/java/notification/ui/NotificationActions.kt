/*
 * Callbacks a notification row uses to report that it was bound and that it was tapped.
 */
package notification.ui

import app.notification.base.NotificationItem

interface NotificationActions {
    fun onItemClick(item: NotificationItem)
    fun markAsRead(item: NotificationItem)
}

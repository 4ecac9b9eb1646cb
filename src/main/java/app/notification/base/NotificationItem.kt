package app.notification.base

/**
 * A row of the notification list; type tells the kinds apart (Notification uses 1).
 */
abstract class NotificationItem {
    abstract val type: Int
}

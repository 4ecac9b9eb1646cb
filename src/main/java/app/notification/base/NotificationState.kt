/*
 * UI state: Init before any data, then Result holding notifications.
 */
package app.notification.base

sealed class NotificationState {
    data object Init : NotificationState()

    data class Result(val data: List<Notification>) : NotificationState()
}

/*
 * One-off effects, GotoLogin and ShowMiinError, each a singleton data object.
 */
package app.notification.base

sealed class NotificationEffect {
    data object GotoLogin : NotificationEffect()

    data object ShowMiinError : NotificationEffect()
}

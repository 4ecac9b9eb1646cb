/*
 * Holds one settings row: its type, the stored push choice and a separate enabled flag.
 */
package notification.setting

data class NotificationSettingModel(
    val type: NotificationType,
    val pushActive: Boolean,
    val enabled: Boolean
)

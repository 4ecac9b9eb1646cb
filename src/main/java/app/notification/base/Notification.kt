/*
 * Carries one mapped notification entry, a NotificationItem whose type defaults to 1, with
 * localization key, arguments, action and params.
 */
package app.notification.base

data class Notification(
    override val type: Int = 1,
    val id: Long,
    val image: String?,
    val isRead: Boolean,
    val timestamp: Long,
    val lastUpdateTimestamp: Long,
    val locKey: String,
    val locArgs: List<String>,
    val action: String,
    val params: Map<String, String>,
    val category: String,
) : NotificationItem()

/*
 * Flow-based access to the notification operations; the mutating operations emit a Boolean rather
 * than a response body.
 */
package notification

import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun deregisterDevice(): Flow<Boolean>
    fun getNotificationList(cursor: String): Flow<NotificationListDto>
    fun getSetting(): Flow<SettingDto>
    fun updateSetting(settings: UpdateSettingDto): Flow<Boolean>
    fun readNotification(notifId: Long): Flow<Boolean>
}

package notification

import kotlinx.coroutines.flow.Flow

/**
 * Every operation is exposed as a Flow; updateSettings and markNotifRead emit a success flag.
 */
interface NotificationRepository {
    fun isPushEnabled(): Flow<Boolean>
    fun registerDevice(token: String): Flow<Unit>
    fun getSettings(): Flow<SettingDto>
    fun updateSettings(settings: UpdateSettingDto): Flow<Boolean>
    fun markNotifRead(notifId: Long): Flow<Boolean>
}

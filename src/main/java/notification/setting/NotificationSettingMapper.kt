/*
 * Defines how a settings DTO becomes a list of per-type setting rows.
 */
package notification.setting

import notification.SettingDto

interface NotificationSettingMapper {
    fun mapToSettings(model: SettingDto): List<NotificationSettingModel>
}

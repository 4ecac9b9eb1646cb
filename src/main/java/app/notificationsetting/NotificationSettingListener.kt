/*
 * Callback that the settings adapter uses to report a tapped setting row.
 */
package app.notificationsetting

import notification.setting.NotificationSettingModel

interface NotificationSettingListener {
    fun onSettingToggled(setting: NotificationSettingModel)
}

/*
 * Koin definition that constructs a NotificationSettingMapperImpl directly, typed as the
 * implementation class rather than an interface.
 */
package app.di

import notification.setting.NotificationSettingMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IsFactory: Scope.(ParametersHolder) -> NotificationSettingMapperImpl = {
    NotificationSettingMapperImpl()
}

/*
 * Koin definition that exposes NotificationMapperImpl through the NotificationMapper interface,
 * built with no dependencies or parameters.
 */
package app.di

import app.notification.base.NotificationMapper
import app.notification.base.NotificationMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FsFactory: Scope.(ParametersHolder) -> NotificationMapper = {
    NotificationMapperImpl()
}

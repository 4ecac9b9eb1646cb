/*
 * Builds a NotificationViewModel from a NotificationRepository, passed as repository, and a
 * NotificationMapper, both resolved from the Koin scope; the caller's parameters are not read.
 */
package app.di

import app.notification.base.NotificationMapper
import app.notification.base.NotificationViewModel
import notification.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationViewModelDefinition : (Scope, ParametersHolder) -> NotificationViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): NotificationViewModel {
        return NotificationViewModel(repository = p1.get<NotificationRepository>(), p1.get<NotificationMapper>())
    }
}

/*
 * Creates a new NotificationV4RepositoryImpl that takes no dependencies; scope and parameters are
 * ignored.
 */
package app.di

import notification.NotificationV4RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationV4RepositoryImplDefinition : (Scope, ParametersHolder) -> NotificationV4RepositoryImpl = {
    _, _ ->
    NotificationV4RepositoryImpl()
}

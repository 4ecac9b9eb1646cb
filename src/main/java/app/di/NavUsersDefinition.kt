/*
 * Returns the users object of the navigator in AppNavigatorHolder rather than creating one.
 */
package app.di

import app.navigation2.AppNavigatorHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NavUsersDefinition : (Scope, ParametersHolder) -> NavUsers = {
    _, _ ->
    AppNavigatorHolder.holder.getAppNavigator().getNavigator().getUsers()
}

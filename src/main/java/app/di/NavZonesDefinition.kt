/*
 * Returns the zones object of the navigator held in AppNavigatorHolder; parameters are ignored.
 */
package app.di

import app.navigation2.AppNavigatorHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NavZonesDefinition : (Scope, ParametersHolder) -> NavZones = {
    _, _ ->
    AppNavigatorHolder.holder.getAppNavigator().getNavigator().getZones()
}

/*
 * Koin definition that returns the main router from the component of the app navigator held by
 * AppNavigatorHolder.
 */
package app.di

import app.navigation2.AppNavigatorHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainRouterSingle: Scope.(ParametersHolder) -> MainRouter = {
    AppNavigatorHolder.holder.getAppNavigator().getComponent().mainRouter()
}

/*
 * Koin definition that returns the tab router from the component of the app navigator held by
 * AppNavigatorHolder.
 */
package app.di

import app.navigation2.AppNavigatorHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TabRouterSingle: Scope.(ParametersHolder) -> TabRouter = {
    AppNavigatorHolder.holder.getAppNavigator().getComponent().tabRouter()
}

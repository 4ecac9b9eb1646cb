/*
 * Creates an AppContextHolder bound to the Application that the Koin scope was started with.
 */
package app.di

import app.media.AppContextHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppContextHolderDefinition : (Scope, ParametersHolder) -> AppContextHolder = {
    p1, _ ->
    AppContextHolder(context = p1.androidApplication())
}

/*
 * Creates a ContextImageSource using the Android Application from the Koin scope; the parameters
 * are ignored.
 */
package app.di

import app.media.ContextImageSource
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContextImageSourceDefinition : (Scope, ParametersHolder) -> ContextImageSource = {
    p1, _ ->
    ContextImageSource(context = p1.androidApplication())
}

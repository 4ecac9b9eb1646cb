/*
 * Creates a RemoteConfigInitializer from the Android context registered with Koin, rather than the
 * Application used by sibling definitions.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.RemoteConfigInitializer

val RemoteConfigInitializerDefinition : (Scope, ParametersHolder) -> RemoteConfigInitializer = {
    p1, _ ->
    RemoteConfigInitializer(p1.androidContext())
}

/*
 * Koin definition that constructs a SettingV4RepositoryImpl with no dependencies and exposes it as
 * the implementation type.
 */
package app.di

import app.settings.SettingV4RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val QrSingleton: Scope.(ParametersHolder) -> SettingV4RepositoryImpl = {
    SettingV4RepositoryImpl()
}

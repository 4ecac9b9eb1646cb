/*
 * Koin definition that builds a RadioV4RepositoryImpl with no injected dependencies and ignores
 * its parameters.
 */
package app.di

import story2.RadioV4RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlayerSingleton: Scope.(ParametersHolder) -> RadioV4RepositoryImpl = {
    RadioV4RepositoryImpl()
}

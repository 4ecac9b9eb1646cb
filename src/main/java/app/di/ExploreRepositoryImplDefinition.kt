/*
 * Creates a new ExploreRepositoryImpl with no dependencies; scope and parameters are ignored.
 */
package app.di

import explore.ExploreRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ExploreRepositoryImplDefinition : (Scope, ParametersHolder) -> ExploreRepositoryImpl = {
    _, _ ->
    ExploreRepositoryImpl()
}

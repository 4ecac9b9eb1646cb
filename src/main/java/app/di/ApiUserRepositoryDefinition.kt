/*
 * Creates a new ApiUserRepository on each call, ignoring scope and parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.ApiUserRepository

val ApiUserRepositoryDefinition : (Scope, ParametersHolder) -> ApiUserRepository = {
    _, _ ->
    ApiUserRepository()
}

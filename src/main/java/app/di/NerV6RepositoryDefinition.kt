/*
 * Creates a new NerV6Repository with no dependencies, ignoring both arguments.
 */
package app.di

import app.solnonor.NerV6Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NerV6RepositoryDefinition : (Scope, ParametersHolder) -> NerV6Repository = {
    _, _ ->
    NerV6Repository()
}

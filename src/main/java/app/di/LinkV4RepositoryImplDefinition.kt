/*
 * Creates a new LinkV4RepositoryImpl; the definition is internal, so only this module can
 * reference it.
 */
package app.di

import link.LinkV4RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LinkV4RepositoryImplDefinition : (Scope, ParametersHolder) -> LinkV4RepositoryImpl = {
    _, _ ->
    LinkV4RepositoryImpl()
}

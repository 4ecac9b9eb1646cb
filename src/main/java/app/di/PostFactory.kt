/*
 * Koin definition that binds ContentService to PostingV5RepositoryImpl, resolving its remote
 * service, local store and file store by type from the scope.
 */
package app.di

import app.comment4.ContentService
import app.comment4.PostingV5RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PostFactory: Scope.(ParametersHolder) -> ContentService = {
    PostingV5RepositoryImpl(
        remoteService = get(),
        localStore = get(),
        fileStore = get()
    )
}

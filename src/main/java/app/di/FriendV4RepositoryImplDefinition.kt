/*
 * Creates a new FriendV4RepositoryImpl with no dependencies; scope and parameters go unused.
 */
package app.di

import friend.FriendV4RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FriendV4RepositoryImplDefinition : (Scope, ParametersHolder) -> FriendV4RepositoryImpl = {
    _, _ ->
    FriendV4RepositoryImpl()
}

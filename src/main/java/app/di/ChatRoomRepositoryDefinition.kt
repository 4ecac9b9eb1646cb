/*
 * Creates a new ChatRoomRepository with no dependencies, ignoring scope and parameters.
 */
package app.di

import app.chatlist.ChatRoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChatRoomRepositoryDefinition : (Scope, ParametersHolder) -> ChatRoomRepository = {
    _, _ ->
    ChatRoomRepository()
}

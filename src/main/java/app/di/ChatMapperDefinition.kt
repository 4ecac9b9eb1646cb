/*
 * Creates a new ChatMapper on each call, ignoring scope and parameters.
 */
package app.di

import app.chatroom.message.ChatMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChatMapperDefinition : (Scope, ParametersHolder) -> ChatMapper = {
    _, _ ->
    ChatMapper()
}

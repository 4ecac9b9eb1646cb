/*
 * Creates a new ChatStateHolder, ignoring both the scope and the parameters.
 */
package app.di

import chatstate.ChatStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChatStateHolderDefinition : (Scope, ParametersHolder) -> ChatStateHolder = {
    _, _ ->
    ChatStateHolder()
}

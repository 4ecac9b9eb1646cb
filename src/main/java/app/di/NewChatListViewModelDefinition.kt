/*
 * Builds a NewChatListViewModel from the same two scope-resolved dependencies as the chat list
 * definition, RoomApi then ChatRoomSource; parameters are ignored.
 */
package app.di

import app.chat.RoomApi
import app.chatlist.ChatRoomSource
import app.chatlist.NewChatListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewChatListViewModelDefinition : (Scope, ParametersHolder) -> NewChatListViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): NewChatListViewModel {
        return NewChatListViewModel(p1.get<RoomApi>(), p1.get<ChatRoomSource>())
    }
}

/*
 * Builds a ChatListViewModel by resolving a RoomApi and a ChatRoomSource from the Koin scope,
 * passed positionally in that order; parameters are unused.
 */
package app.di

import app.chat.RoomApi
import app.chatlist.ChatListViewModel
import app.chatlist.ChatRoomSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatListViewModelDefinition : (Scope, ParametersHolder) -> ChatListViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ChatListViewModel {
        return ChatListViewModel(p1.get<RoomApi>(), p1.get<ChatRoomSource>())
    }
}

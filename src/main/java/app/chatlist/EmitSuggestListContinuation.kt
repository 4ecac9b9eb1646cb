/*
 * Emits a snapshot of the view model's chat rooms as a Result, with the title shown.
 */
package app.chatlist

import app.chatlist.NewChatListViewModel.ChatListResult

class EmitSuggestListContinuation(private val viewModel: NewChatListViewModel){
    suspend operator fun invoke() {
            viewModel.mutableResults.emit(ChatListResult.Result(viewModel.chatRooms.toList()))
    }
}

/*
 * Searches users by query and maps each response to room items. It then emits a Result, an
 * EmptyResult or an ErrorResult on the view model's shared flow.
 */
package app.chatlist

import app.chatlist.NewChatListViewModel.ChatListResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class GetSearchListContinuation(private val viewModel: NewChatListViewModel, private val query:String){
    suspend operator fun invoke() {
        viewModel.repository
            .searchUsers(query)
            .map {
                viewModel.mapper.getSuggestRooms(it).map(viewModel.mapper::toRoomModel)
            }
            .catch {
                viewModel.mutableResults.emit(ChatListResult.ErrorResult(it))
            }
            .collect {
                if (it.isEmpty()) {
                    viewModel.mutableResults.emit(ChatListResult.EmptyResult(viewModel.chatRooms.toList()))
                } else {
                    viewModel.mutableResults.emit(ChatListResult.Result(it, false))
                }
            }
    }
}

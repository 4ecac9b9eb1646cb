/*
 * Fetches the share room list, converts each response with chatRoomRepository.toRoomList and emits
 * it as ChatRoomListResult on lastSuggestFlow; an upstream failure is emitted on that same flow as
 * ChatRoomListError and ends the load.
 */
package app.chat.share

import app.chat.share.ShareChatViewModel.ChatRoomListState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class ShareRoomListCoroutine(
    private val viewModel: ShareChatViewModel
) {
    suspend operator fun invoke() = viewModel.chatService.getShareRoomList()
        .map { response -> viewModel.chatRoomRepository.toRoomList(response) }
        .catch { exception -> viewModel.lastSuggestFlow.emit(ChatRoomListState.ChatRoomListError(exception)) }
        .collect { chatRooms ->
            viewModel.lastSuggestFlow.emit(ChatRoomListState.ChatRoomListResult(chatRoomList = chatRooms))
        }
}

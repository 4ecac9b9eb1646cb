package app.chat.share

import app.chatroom.ChatRoom
import app.chat.share.ShareChatViewModel.SuggestState.SuggestResult
import kotlinx.coroutines.CoroutineScope

/**
 * Replaces the suggestion list with a first page; launched as a coroutine block by
 * SuggestListLoader.
 */
class UpdateSuggestListCoroutine(
    private val viewModel: ShareChatViewModel,
    private val suggestions: List<ChatRoom>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatRoomList.clear()
        viewModel.chatRoomList.addAll(suggestions)
        // A copy is emitted, so later clears cannot change the sent state.
        viewModel.nextSuggestFlow.emit(SuggestResult(viewModel.chatRoomList.toList()))
    }
}

package app.chat.share

import app.chat.room.ChatRoom
import app.chat.share.ShareChatViewModel.UiState.SuggestResult

internal suspend fun ShareChatViewModel.updateSuggestList(suggestions: List<ChatRoom>) {
    chatRoomList.clear()
    chatRoomList.addAll(suggestions)
    // A copy is emitted, so later clears cannot change the sent state.
    nextSuggestFlow.emit(SuggestResult(chatRoomList.toList()))
}

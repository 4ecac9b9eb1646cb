/*
 * Stores roomId as the current room, then collects the room flow, publishing each parsed value as
 * Result and any upstream failure as Error.
 */
package app.chatroom.message

import app.utils.PreferenceStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

suspend fun ChatRoomViewModel.enterChatRoomContinuation(roomId: String) {
    PreferenceStore.putString(null, "current_room_id", roomId)
    chatRepository.getRoom(roomId)
        .map { dateGrouper.parseMeta(it) }
        .catch { result.value = ChatRoomViewModel.ChatState.Error(it) }
        .collect { result.value = ChatRoomViewModel.ChatState.Result(it) }
}

/*
 * Marks the room with the matching roomId as read by rebuilding the rooms list, then emits a
 * snapshot copy as a ChatResult.
 */
package app.chatlist

import app.chatlist.ChatListViewModel.ChatListResult

internal class ReadChatRoom(
    private val viewModel: ChatListViewModel,
    private val roomItem: RoomModel,
) {

    suspend operator fun invoke() {
        val updated = viewModel.rooms
            .map { item ->
                when {
                    // Entries that are not a RoomModel pass through unchanged.
                    item is RoomModel && item.roomId == roomItem.roomId -> item.copy(isRead = true)
                    else -> item
                }
            }

        viewModel.rooms.clear()
        viewModel.rooms.addAll(updated)
        viewModel.results.emit(ChatListResult.ChatResult(viewModel.rooms.toList()))
    }
}

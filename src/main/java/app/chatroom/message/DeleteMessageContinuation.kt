/*
 * Calls removeSendingChat for the id, then emits a Delete action on scrollChannel.
 */
package app.chatroom.message

suspend fun ChatRoomViewModel.deleteMessageContinuation(messageId: Long) {
    removeSendingChat(messageId)
    scrollChannel.emit(ChatRoomViewModel.ChatAction.Delete(messageId))
}

package app.chatroom.message

import kotlinx.coroutines.delay

/**
 * Passes each MiinLink message to [ChatRoomViewModel.dispatchSend] in turn, pausing 100 ms
 * after each one for which it returns true.
 */
class FetchMiinLinkCoroutine(
    private val comments: List<ChatMessage.MiinLinkMessage>,
    private val viewModel: ChatRoomViewModel,
) {

    @Suppress("UNCHECKED_CAST", "UNUSED")
    suspend fun run() {
        val iterable = comments.toMutableList()
        while (iterable.isNotEmpty()) {
            val next = iterable.removeAt(0) as ChatMessage.MiinLinkMessage
            // Messages are handled in list order. The 100 ms pause follows only a dispatchSend
            // that returns true, never one that returns false.
            if (viewModel.dispatchSend(next)) delay(100)
        }
    }
}

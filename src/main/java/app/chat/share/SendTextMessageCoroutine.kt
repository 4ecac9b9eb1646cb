/*
 * Sends a plain text message to a room through the view model's repository.
 */
package app.chat.share

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SendTextMessageCoroutine(
    viewModel: ShareChatViewModel,
    private val roomId: String,
    private val message: String
) : ShareChatViewModel.Sender(viewModel) {
    override suspend fun send() {
        // Collecting drives the flow, and the empty catch keeps upstream errors from reaching the
        // caller.
        viewModel.repository
                .sendTextMessage(roomId, message)
                .onStart { }
                .catch { }
                .collect { }
    }
}

/*
 * Shares a user, wrapped by its id, into a room through the view model's repository.
 */
package app.chat.share

import app.chat.User
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SendUserCoroutine(
    viewModel: ShareChatViewModel,
    private val roomId: String,
    private val userId: Long
) : ShareChatViewModel.Sender(viewModel) {
    override suspend fun send() {
        // Collecting drives the flow, and the empty catch stops upstream errors from reaching the
        // caller.
        viewModel.repository
                .sendMiinLink(roomId, User(userId))
                .onStart { }
                .catch { }
                .collect { }
    }
}

/*
 * Shares a story, wrapped by its id, into a room through the view model's repository.
 */
package app.chat.share

import app.chat.Story
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SendStoryCoroutine(
    viewModel: ShareChatViewModel,
    private val roomId: String,
    private val storyId: Long
) : ShareChatViewModel.Sender(viewModel) {
    override suspend fun send() {
        // Collecting drives the flow, and the empty catch stops upstream errors from reaching the
        // caller.
        viewModel.repository
                .sendMiinLink(roomId, Story(storyId))
                .onStart { }
                .catch { }
                .collect { }
    }
}

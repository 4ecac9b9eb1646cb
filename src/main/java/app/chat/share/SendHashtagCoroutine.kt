/*
 * Shares a hashtag link for the query into a room through the view model's repository.
 */
package app.chat.share

import app.chat.HashtagLink
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SendHashtagCoroutine(
    viewModel: ShareChatViewModel,
    private val roomId: String,
    private val hashtagQuery: String
) : ShareChatViewModel.Sender(viewModel) {
    override suspend fun send() {
        // Collecting drives the flow to completion, and the empty catch stops upstream errors from
        // reaching send's caller.
        viewModel.repository
                .sendMiinLink(roomId, HashtagLink(hashtagQuery))
                .onStart { }
                .catch { }
                .collect { }
    }
}

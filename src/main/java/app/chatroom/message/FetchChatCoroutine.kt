/*
 * Fetches one page of messages for the room and folds it into the view model's state. The first
 * map stores the new page cursor, merges the page into the send queue and has the date grouper
 * parse the queue newest-first. The second map hands MiinLink messages to a separately launched
 * coroutine and merges the wrapped result with the current list. isLoading is true from start to
 * completion, errors are printed and swallowed, and each merged list is emitted as a scroll event
 * before replacing viewModel.messages.
 */
package app.chatroom.message

import androidx.lifecycle.viewModelScope
import app.chat.MessageListDto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Loads a page of messages, merges them into the view model's queue, parses them through the
 * date grouper, starts [FetchMiinLinkCoroutine] for the MiinLink messages and merges the result
 * into the view model's chat list, collecting the resulting event stream.
 */
class FetchChatCoroutine(private val viewModel: ChatRoomViewModel, private val roomId: String) {

    @Suppress("UNCHECKED_CAST", "UNUSED")
    suspend fun run() {
        // The cursor is read once here, and the map below overwrites inputState, so the next run
        // continues from the returned cursor.
        viewModel.chatRepository.listMessages(roomId, viewModel.inputState.cursor)
            .map { payload ->
                viewModel.inputState = PageMeta(cursor = payload.meta.cursor, isEnd = payload.meta.isEnd)
                // distinctBy keeps the first occurrence, so queued entries win over page entries
                // with the same id: queue [5, 7] plus page [7, 8] gives [5, 7, 8], with the queued
                // 7.
                val queued = (viewModel.sendQueue.toList() + payload.messages).distinctBy { it.messageId }
                viewModel.sendQueue.clear()
                viewModel.sendQueue.addAll(queued)
                // Newest message first
                viewModel.dateGrouper.parseMessages(
                    MessageListDto(viewModel.sendQueue.sortedWith(compareByDescending { it.messageId }), payload.meta),
                    viewModel.imageRequests,
                    viewModel.videoRequests,
                    viewModel.fileRequests,
                    viewModel.urlRequests
                )
            }
            .map { messages ->
                val miinMessages = messages.filterIsInstance<ChatMessage.MiinLinkMessage>()
                // Launched in viewModelScope and not awaited, so merging and collecting go on
                // while dispatchSend runs.
                viewModel.viewModelScope.launch {
                    FetchMiinLinkCoroutine(miinMessages, viewModel).run()
                }
                viewModel.mergeMessages(
                    viewModel.messages,
                    viewModel.dateGrouper.wrapMessages(messages)
                )
            }
            .onStart { viewModel.isLoading = true }
            .catch { e -> e.printStackTrace() }
            .onCompletion { viewModel.isLoading = false }
            .collect { merged ->
                viewModel.scrollEvents.emit(merged)
                viewModel.messages.clear()
                viewModel.messages.addAll(merged)
            }
    }
}

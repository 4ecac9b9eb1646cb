/*
 * Loads the first page of a room's messages, merges it into the view model's send queue, and shows
 * the result. The request passes an empty cursor. The first map stores the page metadata, merges
 * messages by id, sorts them by descending messageId and groups them by date into Message2 items.
 * The second map starts loading link previews in the background and merges the items into the
 * current messages. MessageListCollector then emits a scroll event and replaces the shown list,
 * while any error is only printed.
 */
package app.chatroom.message

import androidx.lifecycle.viewModelScope
import app.chat.MessageListDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GetMessageListContinuation(private val viewModel: ChatRoomViewModel, val roomId: String) {
    suspend operator fun invoke() {
        viewModel.chatRepository.listMessages(roomId, "")
            .map {
                // Only the initial, unpaged state takes its cursor from the response
                if (!viewModel.inputState.isEnd && viewModel.inputState.cursor.isEmpty()) {
                    viewModel.inputState = PageMeta(it.meta.cursor, it.meta.isEnd)
                }

                // Queued messages come first, so distinctBy keeps the queued copy when an id
                // repeats: queue ids [5,3] plus page ids [5,4] give [5,3,4].
                val mergeList = (viewModel.sendQueue + it.messages.toList())
                    .distinctBy { message -> message.messageId }
                // The queue is refilled in place, so it keeps every page message after this call.
                viewModel.sendQueue.apply {
                    clear()
                    addAll(mergeList)
                }
                viewModel.sendQueue.let { list ->
                    viewModel.dateGrouper.parseMessages(
                        MessageListDto(list.sortedWith(ReverseTimeComparator()), it.meta),
                        viewModel.imageRequests,
                        viewModel.videoRequests,
                        viewModel.fileRequests,
                        viewModel.urlRequests
                    )
                }
            }
            .map {
                // Miin link messages are loaded in the background
                viewModel.viewModelScope.launch { FetchMiinLinkCoroutine(it.filterIsInstance<ChatMessage.MiinLinkMessage>(), viewModel).run() }
                // The merged list returned here is what MessageListCollector receives.
                viewModel.mergeMessages(viewModel.messages, viewModel.dateGrouper.wrapMessages(it))
            }
            .catch { it.printStackTrace() }
            .collect(MessageListCollector(viewModel))
    }

    class MessageListCollector(private val viewModel: ChatRoomViewModel) : FlowCollector<List<Message2>> {
        override suspend fun emit(value: List<Message2>) {
            replaceMessages(value)
        }

        private suspend fun replaceMessages(list: List<Message2>) {
            // Scroll observers receive the new list before messages is cleared and refilled.
            viewModel.scrollEvents.emit(list)
            viewModel.messages.run {
                clear()
                addAll(list)
            }
        }
    }

    class ReverseTimeComparator : Comparator<MessageListDto.MessageDto> {
        /**
         * The arguments are swapped, so the order is descending: compare(3, 7) calls
         * compareValues(7, 3), which is positive, so 7 comes first.
         */
        override fun compare(o1: MessageListDto.MessageDto, o2: MessageListDto.MessageDto): Int = compareValues(o2.messageId, o1.messageId)
    }
}

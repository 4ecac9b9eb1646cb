package app.chatroom.message

import app.share.dto.ShareCommentWrapperDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a shared comment card for the chat list, as SynchronizedAddCollector does for stories.
 */
class ReadReceiptCollector(private val viewModel: ChatRoomViewModel) :
    FlowCollector<ShareCommentWrapperDto> {
    override suspend fun emit(value: ShareCommentWrapperDto) {
        synchronized(viewModel.lock) {
            viewModel.fileRequests.add(value)
        }
    }
}

package app.chatroom.message

import app.share.dto.ShareUserWrapperDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a shared user card for the chat list, as SynchronizedAddCollector does for stories.
 */
class PendingMessageCollector(private val viewModel: ChatRoomViewModel) :
    FlowCollector<ShareUserWrapperDto> {
    override suspend fun emit(value: ShareUserWrapperDto) {
        synchronized(viewModel.lock) {
            viewModel.videoRequests.add(value.user)
        }
    }
}

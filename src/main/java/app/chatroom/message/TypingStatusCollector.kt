package app.chatroom.message

import app.share.dto.ShareHashTagWrapperDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a shared hashtag card for the chat list, as SynchronizedAddCollector does for stories.
 */
class TypingStatusCollector(private val viewModel: ChatRoomViewModel) :
    FlowCollector<ShareHashTagWrapperDto> {
    override suspend fun emit(value: ShareHashTagWrapperDto) {
        synchronized(viewModel.lock) {
            viewModel.urlRequests.add(value.hashtag)
        }
    }
}

/*
 * Adds each shared story the flow emits to the view model's image requests, holding viewModel.lock
 * so the add cannot interleave with other code locking it.
 */
package app.chatroom.message

import app.share.dto.ShareStoryWrapperDto
import kotlinx.coroutines.flow.FlowCollector

class SynchronizedAddCollector(private val viewModel: ChatRoomViewModel) :
    FlowCollector<ShareStoryWrapperDto> {
    override suspend fun emit(value: ShareStoryWrapperDto) {
        synchronized(viewModel.lock) {
            viewModel.imageRequests.add(value.story)
        }
    }
}

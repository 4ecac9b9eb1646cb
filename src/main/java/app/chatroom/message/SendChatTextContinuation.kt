/*
 * Text counterpart of the image sender: the flow from sendText drives Sending, SendFailed or
 * SendSuccess on scrollChannel, keyed by the local message or by clientId.
 */
package app.chatroom.message

import app.chatroom.input.SendInput
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SendChatTextContinuation(
    private val viewModel: ChatRoomViewModel,
    private val text: String,
    private val textInfo: SendInput.TextInput,
    private val chatMessage: ChatMessage.PlainTextMessage,
    private val clientId: Long,
) {
    /**
     * Sending goes out before the repository flow is collected; catch also covers a failure raised
     * by that onStart emission.
     */
    suspend operator fun invoke() {
        viewModel.chatRepository.sendText(text, textInfo.request)
            .onStart {
                viewModel.scrollChannel.emit(ChatRoomViewModel.ChatAction.Sending(chatMessage))
            }
            .catch {
                viewModel.scrollChannel.emit(ChatRoomViewModel.ChatAction.SendFailed(chatMessage))
            }.collect {
                viewModel.scrollChannel.emit(ChatRoomViewModel.ChatAction.SendSuccess(clientId))
                // SendSuccess carries only clientId, while Sending and SendFailed carry the whole
                // message; refreshChats then receives the sent text.
                viewModel.refreshChats(text)
            }
    }
}

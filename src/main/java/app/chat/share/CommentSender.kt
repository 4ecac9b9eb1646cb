/*
 * Sends a link to a story comment (story id plus comment id) into a chat room through the view
 * model's repository, and runs the returned flow to completion while discarding every emitted
 * message.
 */
package app.chat.share

import app.chat.CommentLink
import app.chat.MessageWrapperDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * 回复评论
 */
class CommentSender(
	viewModel: ShareChatViewModel,
	private val roomId: String,
	private val storyId: Long,
	private val commentId: Long
) : ShareChatViewModel.Sender(viewModel) {
	override suspend fun send() {
		// The empty catch block absorbs any upstream exception, so send() returns normally whether
		// or not the link was delivered.
		viewModel.repository
			.sendMiinLink(this.roomId, CommentLink(this.storyId, this.commentId))
			.onStart {
			}.catch { cause ->
			}.collect(CommentSendCollector)
	}

	/**
	 * 忽略发送结果
	 */
	private object CommentSendCollector : FlowCollector<MessageWrapperDto> {

		override suspend fun emit(value: MessageWrapperDto) {
		}
	}
}

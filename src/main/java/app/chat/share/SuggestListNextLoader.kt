/*
 * Fetches the next page of share-chat suggestions from the cursor saved by the previous load and
 * updates the view model's meta. It appends the new items to chatRoomList after dropping
 * placeholder rows. isStarted stays true while the request runs and is reset on completion,
 * whether it succeeds or fails. Errors are emitted as SuggestError.
 */
package app.chat.share

import app.chat.share.ShareChatViewModel.SuggestState
import app.model2.Meta
import app.chatroom.ChatRoom
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 获取推荐列表下一页
 */
class SuggestListNextLoader(viewModel: ShareChatViewModel) : ShareChatViewModel.SuggestLoader(viewModel) {
	override suspend fun load() {
		viewModel.chatService.getShareChatUsers(cursor = viewModel.meta.cursor)
			.map { response ->
				val cursor = response.meta.cursor
				val end = response.meta.isEnd
				viewModel.meta = Meta(end, cursor)

				viewModel.chatRoomRepository.toSuggestItems(response)
			}.onStart {
				viewModel.isStarted = true
			}.catch { e ->
				viewModel.nextSuggestFlow.emit(SuggestState.SuggestError(e))
			}.onCompletion {
				viewModel.isStarted = false
			}.collect { nextItems ->
				// 把 [ChatRoom.Placeholder] 删除
				val withoutLoading = viewModel.chatRoomList.filterNot { it is ChatRoom.Placeholder }
				// 合并新结果
				val list = withoutLoading + nextItems
				// 重新赋值
				viewModel.chatRoomList.clear()
				viewModel.chatRoomList.addAll(list)
				// toList() emits a copy, so observers are unaffected when chatRoomList is later
				// cleared and refilled.
				viewModel.nextSuggestFlow.emit(SuggestState.NextSuggestResult(viewModel.chatRoomList.toList()))
			}
	}
}

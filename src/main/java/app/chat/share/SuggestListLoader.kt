/*
 * Fetches the first page of share-chat suggestions starting from an empty cursor and stores that
 * page's meta on the view model. It then converts the response into suggestion items and hands
 * them to UpdateSuggestListCoroutine, launched in viewModelScope.
 */
package app.chat.share

import androidx.lifecycle.viewModelScope
import app.chat.share.ShareChatViewModel.SuggestState
import app.model2.Meta
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 获取推荐列表
 */
class SuggestListLoader(viewModel: ShareChatViewModel) : ShareChatViewModel.SuggestLoader(viewModel) {
	override suspend fun load() {
		viewModel.chatService.getShareChatUsers(cursor = ""/*EMPTY*/)
			.map { response ->
				val cursor = response.meta.cursor
				val end = response.meta.isEnd
				// Saving the cursor here lets SuggestListNextLoader request the following page.
				viewModel.meta = Meta(end, cursor)

				viewModel.chatRoomRepository.toSuggestItems(response)
			}.catch {
				viewModel.nextSuggestFlow.emit(SuggestState.SuggestError(it))
			}.collect { list ->
				viewModel.viewModelScope.launch(block = UpdateSuggestListCoroutine(viewModel, list))
			}
	}
}

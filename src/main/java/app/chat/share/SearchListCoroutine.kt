/*
 * Searches chat users for the query and publishes the mapped result on nextSuggestFlow: an
 * upstream failure emits SuggestError, an empty result emits EmptySuggestResult carrying the
 * current chatRoomList, and any other result emits SuggestResult.
 */
package app.chat.share

import app.chat.share.ShareChatViewModel.SuggestState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class SearchListCoroutine(
    viewModel: ShareChatViewModel,
    private val query: String
) : ShareChatViewModel.SuggestLoader(viewModel) {
    override suspend fun load() = viewModel.chatService.searchChatUsers(query)
        .map { rooms -> viewModel.chatRoomRepository.toSearchResult(rooms = rooms) }
        .catch { exception -> viewModel.nextSuggestFlow.emit(SuggestState.SuggestError(exception)) }
        .collect { suggestionRoomsList ->
            if (suggestionRoomsList.isEmpty()) {
                // toList takes a snapshot, so later edits to chatRoomList do not change the
                // already emitted state.
                viewModel.nextSuggestFlow.emit(SuggestState.EmptySuggestResult(viewModel.chatRoomList.toList()))
            } else {
                viewModel.nextSuggestFlow.emit(SuggestState.SuggestResult(suggestionRoomsList))
            }
        }
}

/*
 * Decides which list the chat list screen shows. When not searching and given entries, it replaces
 * the rooms and emits them. Otherwise it emits the cached suggestions. If none are cached, it
 * fetches users with an empty query, records each response's paging meta and rebuilds the
 * suggestions from each page.
 */
package app.chatlist

import androidx.lifecycle.viewModelScope
import app.chat.UserListDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UpdateRoomListContinuation(private val viewModel: ChatListViewModel, private val list: List<ChatListEntry>) {
    suspend operator fun invoke() {
        when {
            // Branch order matters: entries passed while searching fall through to the suggestion
            // branches and are not shown.
            !viewModel.isSearching && list.isNotEmpty() -> {
                viewModel.rooms.clear()
                viewModel.rooms.addAll(list.map(viewModel.roomSource::toRoomModel))
                viewModel.results.emit(ChatListViewModel.ChatListResult.ChatResult(viewModel.rooms.toList()))
            }
            viewModel.suggestions.isEmpty() -> {
                val roomListFlow = UpdateRoomListFlow(viewModel.useCase.listUsers(""), viewModel)
                    .catch {
                        viewModel.results.emit(ChatListViewModel.ChatListResult.Error(it))
                    }
                roomListFlow.collect {
                    // Each page runs in its own coroutine, so collection goes on without waiting
                    // for the suggestion emit.
                    viewModel.viewModelScope.launch {
                        UpdateSuggestListContinuation(viewModel, it).invoke()
                    }
                }
            }
            else -> viewModel.results.emit(ChatListViewModel.ChatListResult.SuggestResult(viewModel.suggestions.toList()))
        }
    }
}

// Stores the paging meta of each response and emits its entries.
class UpdateRoomListFlow(private val flow: Flow<UserListDto>, private val viewModel: ChatListViewModel): Flow<List<ChatListEntry>> {
    override suspend fun collect(collector: FlowCollector<List<ChatListEntry>>){
        flow.collect {
            // This is overwritten for each response, so it holds the latest page's cursor and end
            // flag before that page's entries reach the collector.
            viewModel.pendingQuery = PageMeta(it.meta.cursor, it.meta.isEnd)
            collector.emit(viewModel.roomSource.getRoomPage(it))
        }
    }
}

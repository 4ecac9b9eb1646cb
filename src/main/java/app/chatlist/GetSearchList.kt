package app.chatlist

import app.chatlist.ChatListViewModel.ChatListResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class GetSearchList(
    private val viewModel: ChatListViewModel,
    private val query: String,
) {

    suspend operator fun invoke() {
        // The catch sits after map, so failures from both the search and the item mapping are
        // emitted as ChatListResult.Error, and collect then receives nothing further.
        viewModel.useCase.searchUsers(query)
            .map { dto ->
                viewModel.roomSource.getSuggestRooms(dto).map { item ->
                    viewModel.roomSource.toRoomModel(item)
                }
            }
            .catch { cause ->
                viewModel.results.emit(
                    ChatListResult.Error(cause),
                )
            }
            .collect { list ->
                // An empty search result falls back to the current suggestions
                if (list.isEmpty()) {
                    // toList emits a copy, so a later clear and refill of suggestions does not
                    // change a result already sent.
                    viewModel.results.emit(
                        ChatListResult.SuggestEmptyResult(
                            viewModel.suggestions.toList(),
                        ),
                    )
                } else {
                    viewModel.results.emit(
                        ChatListResult.SuggestResult(
                            list,
                        ),
                    )
                }
            }
    }
}

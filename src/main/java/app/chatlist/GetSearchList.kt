package app.chatlist

import app.chatlist.ChatListViewModel.ChatResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class GetSearchList(
    private val viewModel: ChatListViewModel,
    private val query: String,
) {

    suspend operator fun invoke() {
        // The catch sits after map, so failures from both the search and the item mapping are
        // emitted as ChatResult.Error, and collect then receives nothing further.
        viewModel.useCase.search(query)
            .map { dto ->
                viewModel.roomSource.mapSearchList(dto).map { item ->
                    viewModel.roomSource.toRoomItem(item)
                }
            }
            .catch { cause ->
                viewModel.resultChannel.emit(
                    ChatResult.Error(cause),
                )
            }
            .collect { list ->
                // An empty search result falls back to the current suggestions
                if (list.isEmpty()) {
                    // toList emits a copy, so a later clear and refill of suggestions does not
                    // change a result already sent.
                    viewModel.resultChannel.emit(
                        ChatResult.SuggestEmptyResult(
                            viewModel.suggestions.toList(),
                        ),
                    )
                } else {
                    viewModel.resultChannel.emit(
                        ChatResult.SuggestResult(
                            list,
                        ),
                    )
                }
            }
    }
}

/*
 * Replaces the cached suggestions with the given entries mapped to room models. It then emits a
 * snapshot copy, so a later clear does not change the list already published.
 */
package app.chatlist

class UpdateSuggestListContinuation(private val viewModel: ChatListViewModel, private val list: List<ChatListEntry>) {
    suspend operator fun invoke() {
        viewModel.suggestions.clear()
        viewModel.suggestions.addAll(list.map(viewModel.roomSource::toRoomModel))
        viewModel.results.emit(ChatListViewModel.ChatListResult.SuggestResult(viewModel.suggestions.toList()))
    }
}

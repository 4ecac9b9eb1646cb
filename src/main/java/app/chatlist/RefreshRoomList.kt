/*
 * Fetches the first page of rooms with an empty query, saves its cursor and end flag in
 * currentQuery, and passes each mapped page to UpdateRoomListContinuation; errors from the fetch
 * or mapping are emitted as ChatListResult.Error.
 */
package app.chatlist

import androidx.lifecycle.viewModelScope
import app.chatlist.ChatListViewModel.ChatListResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class RefreshRoomList(
    private val viewModel: ChatListViewModel,
) {

    suspend operator fun invoke() {
        viewModel.useCase.listRooms("")
            .map { dto ->
                viewModel.currentQuery = PageMeta(
                    cursor = dto.meta.cursor,
                    isEnd = dto.meta.isEnd,
                )
                viewModel.roomSource.getMessageRooms(dto)
            }
            .catch { cause ->
                viewModel.results.emit(ChatListResult.Error(cause))
            }
            .collect { models ->
                // The list update runs in its own coroutine in the view model's scope
                viewModel.viewModelScope.launch {
                    // The update is launched rather than awaited, so invoke can return before the
                    // list update finishes.
                    UpdateRoomListContinuation(
                        viewModel = viewModel,
                        list = models
                    ).invoke()
                }
            }
    }
}

/*
 * Reloads the suggested-user list with an empty cursor and overwrites pageMeta with the returned
 * cursor and end flag. Each mapped page replaces the rooms through UpdateSuggestList in a new view
 * model coroutine. A failing flow emits an ErrorResult instead.
 */
package app.chatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RefreshSuggestList(
    private val viewModel: NewChatListViewModel
){
    suspend operator fun invoke(){
        viewModel.repository.listUsers("")
            .map { dto ->
                viewModel.pageMeta = PageMeta(
                    cursor = dto.meta.cursor,
                    isEnd = dto.meta.isEnd
                )
                viewModel.mapper.getRoomPage(dto)
            }
            .catch { error ->
                viewModel.mutableResults.emit(
                    NewChatListViewModel.ChatListResult.ErrorResult(error)
                )
            }
            .collect { entries ->
                viewModel.viewModelScope.launch {
                    UpdateSuggestList(viewModel, entries)()
                }
            }
    }
}

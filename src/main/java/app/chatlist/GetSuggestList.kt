/*
 * Loads the suggested-user list with an empty cursor and saves the response's cursor and end flag
 * in pageMeta, where GetSuggestListNext reads the cursor. The mapped entries go to
 * UpdateSuggestList, and flow errors are emitted as an ErrorResult.
 */
package app.chatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GetSuggestList(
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
            .collect { entries->
                viewModel.viewModelScope.launch{
                    // Launched in its own coroutine, so collection does not wait for the list
                    // rebuild and emit.
                    UpdateSuggestList(viewModel, entries)()
                }
            }
    }
}

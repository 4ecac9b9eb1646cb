/*
 * Loads the next page of suggested users from the cursor saved in pageMeta, then overwrites
 * pageMeta with the new cursor and end flag. Collected entries are mapped to room models and
 * appended to the rooms already held, and the whole list is emitted as a NextResult. Errors are
 * emitted as an ErrorResult.
 */
package app.chatlist

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class GetSuggestListNext(
    private val viewModel: NewChatListViewModel
){
    suspend operator fun invoke(){
        // Uses the cursor stored by the previous load's map step.
        viewModel.repository.listUsers(viewModel.pageMeta.cursor)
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

                // Drop the pagination placeholder before appending the next page
                val current = viewModel.chatRooms.filterNot { it is PaginationState }
                val added = entries.map(viewModel.mapper::toRoomModel)
                val result = current + added

                viewModel.chatRooms.clear()
                viewModel.chatRooms.addAll(result)

                // toList emits a copy, so later clear and addAll calls on chatRooms do not change
                // what observers received.
                viewModel.mutableResults.emit(
                    NewChatListViewModel.ChatListResult.NextResult(
                        viewModel.chatRooms.toList()
                    )
                )
            }
    }
}

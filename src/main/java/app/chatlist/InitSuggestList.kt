/*
 * Loads the first page of users with an empty query, saves its cursor and end flag in
 * pendingQuery, then replaces the suggestions with the mapped room models.
 */
package app.chatlist

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class InitSuggestList(
    private val viewModel: ChatListViewModel,
) {

    suspend operator fun invoke() {
        viewModel.useCase.listUsers("")
            .map { dto ->
                viewModel.pendingQuery = PageMeta(
                    cursor = dto.meta.cursor,
                    isEnd = dto.meta.isEnd,
                )
                viewModel.roomSource.getRoomPage(dto)
            }
            .catch {}
            .collect { list ->
                viewModel.suggestions.clear()
                viewModel.suggestions.addAll(
                    list.map { item ->
                        viewModel.roomSource.toRoomModel(item)
                    },
                )
            }
    }
}

/*
 * Fetches the next page of either rooms or suggestions, each with its own cursor: currentQuery for
 * rooms and pendingQuery for suggestions. Each branch strips PaginationState entries, appends the
 * converted page, refills the same list in place and emits a snapshot on results. Errors emit
 * ChatListResult.Error.
 */
package app.chatlist

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * 다음 챗 목록 불러오기 Task
 */
internal suspend fun ChatListViewModel.getRoomListNext() {
    // Room paging needs existing rooms and no active search; otherwise, for example with rooms
    // empty, the suggestion branch runs.
    if (!isSearching && rooms.isNotEmpty()) {
        // The cursor comes from the previous page's map step.
        useCase.listRooms(cursor = currentQuery.cursor)
            .map { page ->
                // 커서 업데이트
                currentQuery = PageMeta(page.meta.cursor, page.meta.isEnd)
                roomSource.getMessageRooms(page)
            }
            .catch { error -> results.emit(ChatListViewModel.ChatListResult.Error(error)) }
            .collect { chatList ->
                val noMoreLoadingItems = rooms.filterNot {
                    // After this filter the merged list holds no PaginationState entries.
                    it is PaginationState
                }
                val updatedEntireList = noMoreLoadingItems + chatList.map {
                    roomSource.toRoomModel(it)
                }
                // Clearing and refilling keeps the same list object behind rooms.
                rooms.apply {
                    clear()
                    addAll(updatedEntireList)
                }
                // toList emits a copy, so later edits to rooms do not change it.
                results.emit(ChatListViewModel.ChatListResult.ChatResult(rooms.toList()))
            }
    } else {
        // This branch reads only pendingQuery, so suggestion paging leaves the room cursor
        // untouched.
        useCase.listUsers(cursor = pendingQuery.cursor)
            .map { page ->
                // 커서 업데이트
                pendingQuery = PageMeta(page.meta.cursor, page.meta.isEnd)
                roomSource.getRoomPage(page)
            }
            .catch { error -> results.emit(ChatListViewModel.ChatListResult.Error(error)) }
            .collect { chatList ->
                val noMoreLoadingItems = suggestions.filterNot {
                    it is PaginationState
                }
                val updatedEntireList = noMoreLoadingItems + chatList.map {
                    roomSource.toRoomModel(it)
                }
                suggestions.apply {
                    clear()
                    addAll(updatedEntireList)
                }
                results.emit(
                    ChatListViewModel.ChatListResult.SuggestNextResult(
                        suggestions.toList(),
                    ),
                )
            }
    }
}

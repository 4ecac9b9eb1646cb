/*
 * Loads rooms, stores the page's cursor and end flag in currentQuery, and converts the page with
 * roomSource.toRoomEntries. Flow errors emit ChatResult.Error on resultChannel.
 */
package app.chatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 챗 목록 불러오기 Task
 */
internal suspend fun ChatListViewModel.getRoomList() =
    useCase.getRoomList(cursor = "")
        .map { page ->
            // 커서 업데이트
            currentQuery = PageMeta(page.meta.cursor, page.meta.isEnd)
            roomSource.toRoomEntries(page)
        }
        .catch { error -> resultChannel.emit(ChatListViewModel.ChatResult.Error(error)) }
        .collect { chatList ->
            viewModelScope.launch {
                // launch returns at once, so collect does not wait for the list update to finish.
                this@getRoomList.UpdateRoomListContinuation(chatList)
            }
        }

/*
 * Holds the chat list screen's state and publishes ChatListResult values through a shared flow.
 * Construction starts polling: one coroutine loads suggestions, and a loop launches a room-list
 * refresh every pollIntervalMs while isPolling stays true. Turning search on clears rooms, emits
 * the suggestions and clears isPolling so the loop stops. Turning search off restarts polling. The
 * lists, cursors and flags are public because helper objects such as RefreshRoomList and
 * GetSearchList receive this view model.
 */
package app.chatlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.RoomApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ChatListViewModel(
    val useCase: RoomApi, val roomSource: ChatRoomSource
) : ViewModel() {

    /**
     * The loop checks this on each pass, so setting it false ends polling after the current delay.
     */
    var isPolling: Boolean = false
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * values emitted with no collector are lost.
     */
    val results = MutableSharedFlow<ChatListResult>()
    val resultFlow: SharedFlow<ChatListResult> = results
    /**
     * A property named isSearching gets the JVM setter setSearching by default, which would clash
     * with the function below.
     */
    @set:JvmName("setIsSearching")
    var isSearching: Boolean = false
    val rooms = mutableListOf<ChatRoomItem>()
    val suggestions = mutableListOf<ChatRoomItem>()
    var state: ChatListState = ChatListState.NormalState
    var currentQuery: PageMeta = PageMeta("", false)
    var pendingQuery: PageMeta = PageMeta("", false)
    private val pollIntervalMs = 3000L
    private var pollJob: Job? = null

    init {
        startPolling()
    }

    fun setSearching(value: Boolean) {
        isSearching = value
        if (isSearching) {
            viewModelScope.launch {
                EmitSuggestListCoroutine()
            }
            // Polling is only flagged off here, so an already launched refresh still runs.
            isPolling = false
        } else {
            startPolling()
        }
    }

    fun startPolling() {
        // A second call while a loop runs, or any call in search state, does nothing.
        if (isPolling || state == ChatListState.SearchState) return
        isPolling = true
        viewModelScope.launch {
            InitSuggestList()
        }
        // An old loop may still be waiting in delay after isPolling went false and back, so it is
        // cancelled to keep a single loop.
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            while (isPolling) {
                // Each refresh runs in its own coroutine, so ticks start every 3000 ms however
                // long a refresh takes.
                viewModelScope.launch {
                    GetRoomListCoroutine()
                }
                delay(pollIntervalMs)
            }
        }
    }

    fun readChatRoom(room: RoomModel) {
        viewModelScope.launch { ReadChatRoom(this@ChatListViewModel, room)() }
    }

    /**
     * Pull to refresh: reloads the first page of rooms.
     */
    suspend fun refreshRoomList() = RefreshRoomList(this)()

    fun next() {
        viewModelScope.launch { getRoomListNext() }
    }

    fun search(query: String) {
        viewModelScope.launch { GetSearchList(this@ChatListViewModel, query)() }
    }

    private suspend fun InitSuggestList() {
        // The page cursor is saved in pendingQuery, which getRoomListNext pages on. Any failure is
        // swallowed, so suggestions keep their previous contents.
        useCase.listUsers("").catch {}.collect { dto ->
            pendingQuery = PageMeta(dto.meta.cursor, dto.meta.isEnd)
            suggestions.clear()
            val items = roomSource.getRoomPage(dto)
            suggestions.addAll(items.map { roomSource.toRoomModel(it) })
        }
    }

    private suspend fun EmitSuggestListCoroutine() {
        rooms.clear()
        // Suggestions are fetched only the first time or after an empty result, and the cached
        // list is reused otherwise.
        if (suggestions.isEmpty()) {
            InitSuggestList()
        }
        results.emit(ChatListResult.SuggestResult(suggestions))
    }

    private suspend fun GetRoomListCoroutine() {
        if (state == ChatListState.SearchState) return
        // Stores the paging cursor, reports failures as ChatListResult.Error and falls back to
        // suggestions when there are no rooms.
        RefreshRoomList(this)()
    }

    sealed class ChatListState {
        data object NormalState: ChatListState() // 기본 상태
        data object SearchState: ChatListState() // 검색 상태
    }

    sealed class ChatListResult {
        data class ChatResult(val chatRoomList: List<ChatRoomItem>) : ChatListResult()
        data class SuggestResult(val chatRoomList: List<ChatRoomItem>, val showTitle: Boolean = true) : ChatListResult()
        data class Error(val exception: Throwable) : ChatListResult()
        data class SuggestNextResult(val chatRoomList: List<ChatRoomItem>) : ChatListResult()
        data class SuggestEmptyResult(val chatRoomList: List<ChatRoomItem>) : ChatListResult()
    }
}

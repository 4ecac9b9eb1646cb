package app.chat.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.RoomApi
import app.chatroom.ChatRoom
import app.chatroom.ChatRoomRepository
import app.model2.Meta
import app.share.dto.ShareV4Repository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ShareChatViewModel constructor(
    val repository: RoomApi,
    private val chatService: ShareV4Repository,
    private val chatRoomRepository: ChatRoomRepository
) : ViewModel() {

    /**
     * With no replay or buffer, emit waits for active collectors, and a value sent with none is
     * lost.
     */
    private val lastSuggestFlow = MutableSharedFlow<SuggestState>()

    val lastSuggestState = lastSuggestFlow

    private val nextSuggestFlow = MutableSharedFlow<SuggestState>()

    val nextSuggestState = nextSuggestFlow

    val bellFlow = MutableSharedFlow<BellPollState>()

    val bellState = bellFlow

    private val chatRoomList = ArrayList<ChatRoom>()
    private var suggestState = Meta(false, "")
    private val pollIntervalMillis = 3000L
    private var isPolling = false
    private var isStarted = false

    init {
        // Polling starts as soon as the view model is created.
        startPollingBell()
    }

    sealed class ChatRoomListState {
        data class Result(val chatRoomList: List<ChatRoom>) : ChatRoomListState()
        data class Error(val exception: Throwable) : ChatRoomListState()
    }

    sealed class SuggestState {
        data class Result(val chatRoomList: List<ChatRoom>) : SuggestState()
        data class Error(val exception: Throwable) : SuggestState()
        data class EmptyResult(val chatRoomList: List<ChatRoom>) : SuggestState()
        data class NextResult(val chatRoomList: List<ChatRoom>) : SuggestState()
    }

    fun startPollingBell() {
        // Keeps a second call from starting a second loop.
        if (isPolling) return
        isPolling = true
        viewModelScope.launch {
            // The loop stops when isPolling is cleared or viewModelScope is cancelled.
            while (isPolling) {

                // Each check runs in its own child coroutine, so a slow check does not hold back
                // the next 3000 ms tick, and checks can overlap.
                viewModelScope.launch {
                    NotificationBellCoroutine(this@ShareChatViewModel)()
                }
                delay(pollIntervalMillis)
            }
        }
    }

    fun getLastSuggestList() {
        viewModelScope.launch {
            // toList() copies the list, so later changes to chatRoomList do not alter the emitted
            // state.
            nextSuggestFlow.emit(SuggestState.Result(chatRoomList.toList()))
        }
    }

    sealed class BellPollState {
        data class Result(val hasNew: Boolean) : BellPollState()
        data class Error(val exception: Throwable) : BellPollState()
    }
}

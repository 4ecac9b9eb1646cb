/*
 * Exposes three shared flows that a screen collects for recent rooms, suggested rooms and bell
 * poll results, and holds a room list that other code fills. Creating the view model starts a loop
 * that launches a bell check every 3000 ms, so polling begins before anything collects. Room
 * loading and sending run in separate coroutine block classes that get this view model and report
 * back through its flows and fields.
 */
package app.chat.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.RoomApi
import app.chatroom.ChatRoom
import app.chatroom.ChatRoomRepository
import app.model2.Meta
import app.share.dto.ShareV4Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ShareChatViewModel constructor(
    val repository: RoomApi,
    val chatService: ShareV4Repository,
    val chatRoomRepository: ChatRoomRepository
) : ViewModel() {

    /**
     * Made with no replay and no buffer, so a value emitted while nothing collects is dropped and
     * never reaches a later subscriber.
     */
    val lastSuggestFlow = MutableSharedFlow<ChatRoomListState>()

    /**
     * This is the same object as lastSuggestFlow, not a read-only view, so code that holds it can
     * emit too.
     */
    val lastSuggestState = lastSuggestFlow

    val nextSuggestFlow = MutableSharedFlow<SuggestState>()

    val nextSuggestState = nextSuggestFlow

    val bellFlow = MutableSharedFlow<BellPollState>()

    val bellState = bellFlow

    val chatRoomList = ArrayList<ChatRoom>()
    var meta = Meta(false, "")
    private val pollIntervalMillis = 3000L
    private var isPolling = false
    var isStarted = false

    init {
        startPollingBell()
    }

    sealed class ChatRoomListState {
        data class ChatRoomListResult(val chatRoomList: List<ChatRoom>) : ChatRoomListState()
        data class ChatRoomListError(val exception: Throwable) : ChatRoomListState()
    }

    sealed class SuggestState {
        data class SuggestResult(val chatRoomList: List<ChatRoom>) : SuggestState()
        data class SuggestError(val exception: Throwable) : SuggestState()
        data class EmptySuggestResult(val chatRoomList: List<ChatRoom>) : SuggestState()
        data class NextSuggestResult(val chatRoomList: List<ChatRoom>) : SuggestState()
    }

    fun startPollingBell() {
        // Keeps a second call from starting a second loop.
        if (isPolling) return
        isPolling = true
        viewModelScope.launch {
            while (isPolling) {

                // Each check runs in its own child coroutine that the loop does not wait for, so a
                // check slower than 3000 ms overlaps the next one.
                viewModelScope.launch {
                    NotificationBellCoroutine(this@ShareChatViewModel)()
                }
                // delay is cancellable, so when viewModelScope is cancelled the loop stops here.
                delay(pollIntervalMillis)
            }
        }
    }

    fun getLastSuggestList() {
        viewModelScope.launch {
            // toList copies the rooms, so later changes to chatRoomList do not alter the emitted
            // snapshot; the result goes to nextSuggestFlow.
            nextSuggestFlow.emit(SuggestState.SuggestResult(chatRoomList.toList()))
        }
    }

    /**
     * Loads the rooms the user chatted in lately into lastSuggestState.
     */
    suspend fun fetchChatRoomList() = ShareRoomListCoroutine(this)()

    /**
     * Sends one shared item to one room; launched as a coroutine block, e.g.
     * viewModelScope.launch(block = CommentSender(...)).
     */
    abstract class Sender(val viewModel: ShareChatViewModel) : suspend (CoroutineScope) -> Unit {
        abstract suspend fun send()

        // The scope passed in by launch is ignored; subclasses only implement send.
        override suspend fun invoke(scope: CoroutineScope) = send()
    }

    /**
     * Loads a page of suggested rooms into nextSuggestState; run as a coroutine block like Sender.
     */
    abstract class SuggestLoader(val viewModel: ShareChatViewModel) : suspend (CoroutineScope) -> Unit {
        abstract suspend fun load()

        override suspend fun invoke(scope: CoroutineScope) = load()
    }

    sealed class BellPollState {
        data class Result(val hasNew: Boolean) : BellPollState()
        data class Error(val exception: Throwable) : BellPollState()
    }
}

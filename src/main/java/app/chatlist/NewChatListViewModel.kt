/*
 * Holds the chat list state and a shared result flow for the screen. Each non-suspending method
 * launches a coroutine in viewModelScope that runs a one-shot continuation object. That object
 * reads and changes the public fields here and emits onto mutableResults. The two suspending
 * methods run in the caller's coroutine instead.
 */
package app.chatlist

import androidx.lifecycle.ViewModel
import app.chat.RoomApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NewChatListViewModel(val repository: RoomApi, val mapper: ChatRoomSource): ViewModel() {

    //region Properties

    val mutableResults = MutableSharedFlow<ChatListResult>()

    val results = mutableResults

    val chatRooms = arrayListOf<ChatRoomItem>()

    var pageMeta = PageMeta(cursor = "", isEnd = false)

    //endregion Properties

    //region Methods

    fun emitSuggestList() {
        // Separate launches may interleave, so emissions from overlapping calls can arrive in any
        // order.
        viewModelScope.launch {
            EmitSuggestListContinuation(this@NewChatListViewModel).invoke()
        }
    }

    fun getSearchList(query: String) {
        viewModelScope.launch {
            GetSearchListContinuation(this@NewChatListViewModel, query).invoke()
        }
    }

    fun refreshSuggestList() {
        viewModelScope.launch {
            RefreshSuggestList(this@NewChatListViewModel)()
        }
    }

    suspend fun getSuggestList() = GetSuggestList(this)()

    suspend fun getSuggestListNext() = GetSuggestListNext(this)()

    //endregion Methods

    //region Data Classes

    sealed class ChatListResult {

        data class Result(val chatRoomList: List<ChatRoomItem>, val showTitle: Boolean = true): ChatListResult()

        data class ErrorResult(val exception: Throwable): ChatListResult()

        data class NextResult(val chatRoomList: List<ChatRoomItem>): ChatListResult()

        data class EmptyResult(val chatRoomList: List<ChatRoomItem>): ChatListResult()

    }

    //endregion Data Classes

}

/*
 * Loads the blocked-user list page by page and lets the user unblock entries. Each page request
 * passes the cursor held in meta, the mapper turns the reply into a Meta and item pair, and the
 * items are appended to the Success state. listMutex keeps page loads one at a time, so the cursor
 * and the list stay in step. Errors set the state to Failure and emit a matching UiEvent.
 */
package app.blockeduser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import friend.FollowerType
import friend.FriendV4Repository
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.welvivel.common.exceptions.NotLoginException

class BlockedUserListViewModel(
    private val api: FriendV4Repository,
    private val mapper: BlockedUsersMapper
) : ViewModel() {

    private val uiState = MutableStateFlow<BlockedUsersState>(BlockedUsersState.None)
    val exposedState = uiState

    private val events = MutableSharedFlow<UiEvent>()
    val eventFlow = events

    /**
     * Paging position of the last loaded page; null means nothing has loaded since the last reset.
     */
    private var meta : Meta? = null

    private var unblockMutex = Mutex()

    private val listMutex = Mutex()

    init {
        loadBlockingList(true)
    }

    /**
     * When isReset is true, the cursor and list are cleared first, so the fetch starts again from
     * the first page.
     */
    fun loadBlockingList(isReset: Boolean) = viewModelScope.launch {
        listMutex.withLock {
            if (isReset) {
                meta = null
                uiState.value = BlockedUsersState.None
            }

            // The last page has already been loaded
            if (meta != null && meta!!.isEnd) {
                return@launch
            }

            // An empty cursor is sent while meta is null, that is, for the first page.
            api.getHostList(meta?.cursor ?: "", FollowerType.BLOCKING)
                .map {
                    mapper.map(it)
                }.catch { e ->
                    viewModelScope.launch { handleError(e) }
                }.collectLatest {
                    meta = it.first
                    // Appends to the shown list: with 20 items shown and 10 new ones, the state
                    // then holds 30.
                    val currentList = (uiState.value as? BlockedUsersState.Success)?.list ?: listOf()
                    uiState.value = BlockedUsersState.Success(currentList + it.second)
                }
        }
    }

    fun onUnblockButtonClicked(user: BlockedUserItem) = viewModelScope.launch {
        unblockMutex.withLock {
            api.unblockHost(user.userId).catch { e ->
                viewModelScope.launch { handleError(e) }
            }.collectLatest {
                removeUser(user)
            }
        }
    }

    private fun removeUser(user: BlockedUserItem) {
        val newList = (uiState.value as? BlockedUsersState.Success)?.list?.toMutableList()
            ?: mutableListOf()
        // Matches by userId, so the entry is removed even if the list holds a different item
        // instance.
        newList.removeIf { it.userId == user.userId }
        uiState.value = BlockedUsersState.Success(newList)
    }

    private suspend fun handleError(error: Throwable) {
        uiState.value = BlockedUsersState.Failure

        when (error) {
            is NotLoginException -> events.emit(UiEvent.GotoLoginEvent)
            is UnknownHostException, is SocketTimeoutException -> events.emit(UiEvent.NetworkErrorEvent)
            else -> events.emit(UiEvent.ErrorEvent(error))
        }
    }
}

/*
 * Fetches a follower list page by page from the repository and maps each page through the source.
 * Each page is appended to the state flow the UI observes, and failures are sent out as one-shot
 * events instead. Loads run one at a time under a mutex, and the cursor kept between calls decides
 * whether another page is fetched.
 */
package app.followerlist

import androidx.lifecycle.ViewModel
import app.model2.FollowRelation
import app.model2.Meta
import androidx.lifecycle.viewModelScope
import friend.FollowerType
import friend.FriendV4Repository
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.welvivel.common.exceptions.NotLoginException

class FollowerListViewModel(
    private val relation: FollowRelation,
    internal val api: FriendV4Repository,
    private val mapper: FollowerSource,
) : ViewModel() {
    /**
     * Read from the published state, so it is empty while Loading; after a reset the first new
     * page replaces the old list instead of joining it.
     */
    internal val currentFollowers: List<FollowerModel>
        get() = (publicState.value as? FollowerListState.Loaded)?.followers ?: emptyList()
    /**
     * Null means no page has been fetched yet; its cursor is sent with the next request, and isEnd
     * stops further fetches.
     */
    private var pagingInfo: Meta? = null
    internal val state = MutableStateFlow<FollowerListState>(FollowerListState.Loading)
    val publicState: StateFlow<FollowerListState> = state
    internal val events = MutableSharedFlow<FollowerEvent>()
    val eventFlow: SharedFlow<FollowerEvent> = events
    /**
     * Held for a whole fetch so two overlapping calls cannot send the same cursor and append one
     * page twice.
     */
    private val loadMutex = Mutex()
    internal val refreshMutex = Mutex()
    internal val pageMutex = Mutex()

    init {
        getFollowerPaging(resetLoading = true)
    }

    fun getFollowerPaging(resetLoading: Boolean) = viewModelScope.launch {
        loadMutex.withLock {
            if (resetLoading) {
                pagingInfo = null
                state.value = FollowerListState.Loading
            }
            // Fetches when nothing is loaded yet or the last page reported more to come; an isEnd
            // of null blocks fetching.
            if (pagingInfo == null || pagingInfo?.isEnd == false) {
                api.getFollowerList(
                    pagingInfo?.cursor.orEmpty(),
                    // Unknown relation values fall back to NONE
                    FollowerType.entries.firstOrNull { it.value == relation.value } ?: FollowerType.NONE,
                )
                    .map {
                        mapper.mapFollowers(it)
                    }
                    .catch {
                        // An error ends the flow without touching state, so a failed first load
                        // leaves Loading shown.
                        handleError(it)
                    }
                    .collect {
                        pagingInfo = it.first
                        // Example: with 20 followers loaded and a page of 10, the new state holds
                        // all 30, in order.
                        state.value = FollowerListState.Loaded(followers = currentFollowers + it.second)
                    }
            }
        }
    }

    /**
     * Emits in its own coroutine, so a slow event collector does not keep loadMutex held.
     */
    internal fun handleError(it: Throwable) = viewModelScope.launch {
        when (it) {
            is NotLoginException -> events.emit(FollowerEvent.GotoLogin)
            is UnknownHostException -> events.emit(FollowerEvent.NetworkError)
            is SocketTimeoutException -> events.emit(FollowerEvent.NetworkError)
            else -> events.emit(FollowerEvent.UnknownError)
        }
    }
}

/*
 * Loads a page of explore users for the selected filter, maps the response into list items, and
 * publishes Loading, Error or Result through a state flow. Following a user goes through the
 * friend repository while holding a mutex, so follow calls run one at a time. The returned
 * relation is written into the matching UserItem in the cached models, and the new list is
 * republished as a Result. The outcome of the follow goes out as a one-off event on a shared flow.
 * The page cursor in user is replaced after every response and is cleared when the filter changes
 * or when loadUser(true) is called.
 */
package app.channel.explore

import app.model2.FollowRelation as Relation
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import explore.ExploreRepository
import friend.FriendV4Repository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChannelExploreViewModel(
    private val repository: ExploreRepository,
    internal val channelRepository: FriendV4Repository,
    private val mapper: ChannelExploreMapper,
) : ViewModel() {

    /**
     * Each Result holds only the items from the most recent response, because models is replaced
     * on each load rather than appended to.
     */
    sealed class ChannelState {
        data class Error(val exception: Throwable) : ChannelState()
        data object Loading : ChannelState()
        data class Result(val modelList: List<ListItem>) : ChannelState()
    }

    internal val mutableState = MutableStateFlow<ChannelState>(ChannelState.Loading)
    val state = mutableState

    /**
     * The flow is created without replay, so an event emitted while nothing is collecting is
     * dropped.
     */
    internal val mutableFollowEvents = MutableSharedFlow<FollowState>()
    val followEvents = mutableFollowEvents

    internal var models: List<ListItem> = mutableListOf()

    private val filter = MutableStateFlow(ChannelFilter.FollowerCount)

    /**
     * Choosing the filter that is already active does nothing; any other filter resets the cursor
     * and reloads from the first page.
     */
    fun setFilter(filter: ChannelFilter) {
        if (filter == this.filter.value) return
        this.filter.value = filter
        loadUser(true)
    }

    private var user = PageMeta(cursor = "", isEnd = false)

    internal val loadMutex = Mutex()
    private val followMutex = Mutex()

    fun loadUser(reset: Boolean) {
        // The cursor is cleared before the coroutine starts, so the request below asks for the
        // first page; without reset it reuses the cursor from the last response.
        if (reset) user = PageMeta(cursor = "", isEnd = false)
        viewModelScope.launch {
            mutableState.value = ChannelState.Loading

            repository.getUserList(user.cursor, filter.value.key)
                .catch { mutableState.value = ChannelState.Error(it) }
                .collect {
                    // Keeps the response's cursor so the next call without reset asks for the
                    // following page.
                    user = mapper.toUser(it)
                    models = mapper.toModels(it).toMutableList()
                    mutableState.value = ChannelState.Result(models)
                }
        }
    }

    sealed class FollowState {
        data object Followed : FollowState()
        data object Unfollowed : FollowState()
        data class Error(val exception: Throwable) : FollowState()
    }

    fun follow(userId: Long) {
        viewModelScope.launch {
            with(followMutex) {
                withLock {
                    // The list update runs inside map, before collect emits Followed, so observers
                    // see the new state before the event arrives.
                    channelRepository.followHost(userId).map {
                        // Update the followed user's relation in the current list
                        if (it.relation != Relation.None.value) {
                            val items = models.map { model ->
                                if (model is UserItem && model.userId == userId) {
                                    model.copy(relation = mapper.toRelation(it.relation))
                                } else {
                                    model
                                }
                            }
                            models = items
                            mutableState.value = ChannelState.Result(items)
                        }
                    }.catch { mutableFollowEvents.emit(FollowState.Error(it)) }.collect {
                        mutableFollowEvents.emit(FollowState.Followed)
                    }
                }
            }
        }
    }

}

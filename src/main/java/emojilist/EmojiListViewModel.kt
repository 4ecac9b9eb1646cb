/*
 * Holds the emoji list screen's state and sends errors as one-time events. The state starts as
 * Loading in uiStateFlow and is read through uiState. unfollow calls the repository, maps each
 * result to a FollowRelation and writes a new Success list built from currentUsers. Failures from
 * that flow go to handleError, which emits a UiError on events.
 */
package emojilist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.FollowRelation
import app.model2.Meta
import app.story.remote.StoryLocalSource
import app.transport.EmojiType
import friend.FriendV4Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.welvivel.common.exceptions.NotLoginException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class EmojiListViewModel(
    val userId: Long,
    val emojiType: EmojiType,
    val source: StoryLocalSource,
    val dataSource: FriendV4Repository,
    val config: EmojiListMapper,
) : ViewModel() {
    var meta: Meta? = null
    internal val uiStateFlow = MutableStateFlow<EmojiListState>(EmojiListState.Loading)
    val uiState: StateFlow<EmojiListState> = uiStateFlow

    /**
     * Has no replay, so an error emitted while nothing collects events is lost.
     */
    private val eventChannel = MutableSharedFlow<UiError>()
    val events: SharedFlow<UiError> = eventChannel

    val actionLock = Mutex()
    val unfollowLock = Mutex()
    val followLock = Mutex()

    /**
     * Returns the list only in the Success state; Loading or any other state yields an empty list.
     */
    internal fun currentUsers(): List<UserModel> {
        return when (val state = uiStateFlow.value) {
            is EmojiListState.Success -> state.list
            else -> emptyList()
        }
    }

    /**
     * Emits from its own coroutine, so a flow's catch block that calls it does not wait for the
     * emit; lookup and timeout failures both become NetworkError.
     */
    internal fun handleError(error: Throwable): Job = viewModelScope.launch {
        when (error) {
            is NotLoginException -> eventChannel.emit(UiError.GotoLogin)
            is UnknownHostException -> eventChannel.emit(UiError.NetworkError)
            is SocketTimeoutException -> eventChannel.emit(UiError.NetworkError)
            else -> eventChannel.emit(UiError.UnknownError)
        }
    }

    /**
     * A second call waits on unfollowLock until the first call's flow completes; the userId
     * parameter hides the class's userId here.
     */
    fun unfollow(userId: Long): Job = viewModelScope.launch {
        unfollowLock.withLock {
            // A failure goes to handleError and ends the flow without changing the state.
            dataSource.unfollowHost(userId)
                .map { FollowRelation.fromValue(it.relation) }
                .catch { handleError(it) }
                .collectLatest { relation ->
                    // Replace the relation of the unfollowed user, keep everyone else as is
                    val newList = currentUsers()
                        .map {
                            if (it.userId == userId) {
                                it.copy(relation = relation)
                            } else {
                                it
                            }
                        }
                    // Always writes Success; if the state was still Loading, the new list is
                    // empty.
                    uiStateFlow.value = EmojiListState.Success(newList)
                }
        }
    }
}

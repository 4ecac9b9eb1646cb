/*
 * Holds the player page's UI state as a flow that starts at Loading, plus a flow for one-off UI
 * events and handles to the running reaction and story jobs. Helpers such as ReactionCollector
 * reach in through the public repositories and write stateFlow directly.
 */
package app.playerpage.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import friend.FriendV4Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import story2.RadioV4Repository

internal class PlayerPageViewModel(
    val repository: RadioV4Repository,
    val dispatcher: FriendV4Repository,
    val config: StoryMapper
) : ViewModel() {

    /**
     * Gives a model only while the state is Success; Loading or any other state gives null.
     */
    fun getCurrentStory(): StoryModel? {
        val s = stateFlow.value as? PlayerState.Success
        return s?.model
    }

    /**
     * Events for UI to consume
     */
    internal val eventFlow = MutableSharedFlow<Any>()
    val events = eventFlow
    var reactionJob: Job? = null
    var storyJob: Job? = null

    /**
     * Ui State
     */
    val stateFlow = MutableStateFlow<PlayerState>(PlayerState.Loading)
    val state = stateFlow

    /**
     * Runs in viewModelScope, so the handling is cancelled once the view model is cleared.
     */
    fun launchErrorHandling(throwable: Throwable): Job = viewModelScope.launch {
        handleError(this@PlayerPageViewModel, throwable)
    }

}

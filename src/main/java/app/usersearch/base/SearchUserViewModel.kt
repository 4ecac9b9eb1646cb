/*
 * Holds the user-search screen's state next to the repository and mapper it is built with. The
 * state flow starts at NoneState and can hold a result list or an error. A separate events flow
 * carries show and hide loading signals. Only read-only views of both flows are public, and the
 * mutable ones are internal.
 */
package app.usersearch.base

import androidx.lifecycle.ViewModel
import explore2.ExploreV5Repository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.atomic.AtomicBoolean

class SearchUserViewModel(
    internal val useCase: ExploreV5Repository,
    internal val mapper: UserMapper
) : ViewModel() {
    sealed class SearchUiEvent {
        data object ShowLoadingEvent : SearchUiEvent() {
            override fun toString(): String = "ShowLoading"
        }

        data object HideLoadingEvent : SearchUiEvent() {
            override fun toString(): String = "HideLoading"
        }
    }

    sealed class SearchUiState {
        data object NoneState : SearchUiState() {
            override fun toString(): String = "None"
        }

        data class ResultState(
            val modelList: List<SearchItem>
        ) : SearchUiState() {
            override fun toString(): String = "Result(modelList=$modelList)"
        }

        data class ErrorState(val exception: Throwable) : SearchUiState() {
            override fun toString(): String = "Error(exception=$exception)"
        }
    }

    internal val mutableState: MutableStateFlow<SearchUiState> =
        MutableStateFlow(SearchUiState.NoneState)
    val state: StateFlow<SearchUiState> = mutableState

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until every collector takes it.
     */
    internal val mutableEvents: MutableSharedFlow<SearchUiEvent> = MutableSharedFlow()
    val events: SharedFlow<SearchUiEvent> = mutableEvents

    /**
     * Starts with an empty query and cursor and isEnd false.
     */
    var meta: SearchMeta = SearchMeta("", "", false)

    /**
     * Starts false, and being atomic it can be checked and set in one step from any thread.
     */
    internal val loading = AtomicBoolean(false)
}

/*
 * Exposes feedback as a paged stream plus a send action. The pager starts from an empty-string
 * key, builds a FeedbackPagingSource from the settings and mapper dependencies, and loads pages of
 * 20. Results are cached in viewModelScope so later collectors reuse loaded pages. send runs
 * SendButtonCoroutine in the same scope, handing it this view model.
 */
package feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class FeedViewModel(
    internal val scope: SettingsRepository,
    private val repository: FeedbackMapper
): ViewModel() {

    private val initialState = MutableStateFlow<FeedbackState>(FeedbackState.Empty)
    private val currentState = initialState

    internal val events = MutableSharedFlow<FeedbackEvent>()
    /**
     * Read-only view of events, so outside code can collect but not emit.
     */
    val eventsFlow: SharedFlow<FeedbackEvent> = events

    val stateFlow = Pager(PagingConfig(pageSize = 20), initialKey = "") {
        FeedbackPagingSource(scope, repository)
    }.flow
        .cachedIn(viewModelScope)

    fun send(text: String) = viewModelScope.launch { SendButtonCoroutine(text, this@FeedViewModel).run() }

}

package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Home screen state that outlives the activity: whether the notification tab shows a badge.
 * isActive is cleared when the activity is destroyed.
 */
class HomeViewModel : ViewModel() {

    sealed class UiState {
        data class NotificationBadge(val visible: Boolean) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.NotificationBadge(false))

    val uiState: StateFlow<UiState> = state

    var isActive = true

    /**
     * Publishes the badge state again so a resumed screen applies it. The tree has no source of
     * unread counts for this screen yet, so the badge keeps its last value (hidden at start).
     */
    fun refresh() {
        state.value = state.value
    }
}

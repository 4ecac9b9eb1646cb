package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.RoomApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Home screen state that outlives the activity: whether the notification tab shows a badge.
 * isActive is cleared when the activity is destroyed.
 */
class HomeViewModel : ViewModel(), KoinComponent {

    private val rooms: RoomApi by inject()

    sealed class UiState {
        data class NotificationBadge(val visible: Boolean) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.NotificationBadge(false))

    val uiState: StateFlow<UiState> = state

    var isActive = true

    /**
     * Asks the chat bell whether a room has unread messages and shows the badge while one has; a
     * failed check keeps the badge as it was.
     */
    fun refresh() {
        viewModelScope.launch {
            rooms.getBell().catch { it.printStackTrace() }.collect { bell ->
                state.value = UiState.NotificationBadge(bell.hasNew)
            }
        }
    }
}

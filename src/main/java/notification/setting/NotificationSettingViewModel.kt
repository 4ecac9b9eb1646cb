/*
 * Holds the notification settings screen state in a StateFlow and sends one-off events through a
 * SharedFlow. Load and update work runs in helper objects that receive this view model and write
 * its mutable flows directly, which is why those flows are internal rather than private.
 */
package notification.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notification.NotificationRepository

class NotificationSettingViewModel(
    val repository: NotificationRepository,
    val store: NotificationSettingMapper,
) : ViewModel() {
    internal val _uiState = MutableStateFlow<SettingUiState>(SettingUiState.Idle)
    val uiState: StateFlow<SettingUiState> = _uiState

    /**
     * Created without replay or buffer, so an event emitted while nothing collects is dropped
     * rather than queued.
     */
    internal val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow

    /** Loads once the screen collects [eventFlow], so an early failure's event is not lost. */
    fun onNotificationSettingLoadRequested() = viewModelScope.launch {
        _eventFlow.subscriptionCount.first { it > 0 }
        NotificationSettingLoader(this@NotificationSettingViewModel).getNotificationSetting()
    }

    /**
     * Each call launches its own coroutine, so quick successive toggles can have several updates
     * in flight at once.
     */
    fun onSettingValueUpdateRequested(setting: NotificationSettingModel) = viewModelScope.launch { UpdateSettingContinuation(this@NotificationSettingViewModel, setting).update() }
}

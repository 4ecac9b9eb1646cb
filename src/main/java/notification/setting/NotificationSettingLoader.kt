/*
 * Loads notification settings from the view model's repository, maps them through its store and
 * writes the result to the UI state as Success. Loading events bracket the collection, and
 * failures go to an error handler started in the view model's scope.
 */
package notification.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NotificationSettingLoader(private val viewModel: NotificationSettingViewModel) {
    internal suspend fun getNotificationSetting() {
        viewModel.repository.getSetting()
            .map { viewModel.store.mapToSettings(it) }
            .catch { error ->
                viewModel.viewModelScope.launch {
                    notification.setting.HandleErrorContinuation(error, viewModel).handleError()
                }
            }
            .onStart { viewModel._eventFlow.emit(UiEvent.ShowLoading) }
            .onCompletion { viewModel._eventFlow.emit(UiEvent.HideLoading) }
            .collect { data ->
                viewModel._uiState.value = SettingUiState.Success(data)
            }
    }
}

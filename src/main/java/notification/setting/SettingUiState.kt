/*
 * Screen state: Idle at first, Success once a settings list is present.
 */
package notification.setting

sealed class SettingUiState {
    data object Idle : SettingUiState()

    data class Success(val settingList: List<NotificationSettingModel>) : SettingUiState()
}

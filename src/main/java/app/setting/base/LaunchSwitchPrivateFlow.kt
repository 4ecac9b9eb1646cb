/*
 * Launches a coroutine that asks the UI to change the private-account setting, passing the current
 * private value.
 */
package app.setting.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun SettingViewModel.launchSwitchPrivateFlow(): Job {
    return viewModelScope.launch {
        // With no loaded state, the job ends without emitting.
        val current = currentState() ?: return@launch
        val isPrivate = current.isPrivate
        eventChannel.emit(SettingEvent.ChangePrivateAccount(isPrivate))
    }
}

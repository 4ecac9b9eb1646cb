/*
 * Inverts the private flag through the config repository and writes the new value into the success
 * state on each emission.
 */
package app.setting.base

import kotlinx.coroutines.flow.catch

suspend fun SettingViewModel.switchUserPrivate() {
    val preState = currentState() ?: return
    val preIsPrivate = preState.isPrivate
    configRepository.updateSetting(!preIsPrivate)
        .catch { t -> handleError(t) }
        .collect {
            // Falls back to the state read before the call if no state is loaded now.
            stateFlow.value = SettingLoadState.Success((currentState() ?: preState).copy(isPrivate = !preIsPrivate))
        }
}

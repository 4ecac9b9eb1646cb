/*
 * Inverts the auto-translate flag through the user repository and writes the inverted value into
 * the success state on each emission. Errors go to handleError, and the refresh and mini-player
 * reset events are sent when the flow completes.
 */
package app.setting.base

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

suspend fun SettingViewModel.switchAutoTranslate() {
    // With no loaded state, nothing is sent and no events are emitted.
    val preState = currentState() ?: return
    val preAutoTranslate = preState.autoTranslate
    userRepository.updateFlags(null, !preAutoTranslate)
        .catch { t -> handleError(t) }
        .onCompletion {
            eventChannel.emit(SettingEvent.RefreshTab)
            eventChannel.emit(SettingEvent.ResetMiniPlayer)
        }
        .collect {
            // Built from the latest state, keeping any newer changes.
            stateFlow.value = SettingLoadState.Success(
                state = (currentState() ?: preState).copy(
                    autoTranslate = !preAutoTranslate
                )
            )
        }
}

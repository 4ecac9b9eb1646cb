package app.setting.base

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

suspend fun SettingViewModel.switchAutoTranslate() {
    val preState = currentState() ?: return
    val preAutoTranslate = preState.autoTranslate
    userRepository.updateFlags(null, !preAutoTranslate)
        .catch { t -> handleError(t) }
        .onCompletion {
            eventChannel.emit(SettingEvent.RefreshTab)
            eventChannel.emit(SettingEvent.ResetMiniPlayer)
        }
        .collect {
            // Built from the snapshot taken before the call, replacing any newer state.
            stateFlow.value = SettingLoadState.Success(
                state = preState.copy(
                    autoTranslate = !preAutoTranslate
                )
            )
        }
}

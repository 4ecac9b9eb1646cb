/*
 * Sets the audio-verified flag on the loaded state, or does nothing if no state is loaded.
 */
package app.setting.base

fun SettingViewModel.updateAudioVerified(verified: Boolean) {
    val current = currentState() ?: return
    stateFlow.value = SettingLoadState.Success(
        state = current.copy(isAudioVerified = verified)
    )
}

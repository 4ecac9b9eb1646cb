/*
 * Emits the next verification step as an event: phone once audio is verified, otherwise audio, and
 * nothing once both have passed.
 */
package app.setting.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun SettingViewModel.launchVerifyFlow(): Job {
    return viewModelScope.launch {
        // Nothing left to verify once both checks have passed
        if (currentState()?.isPhoneVerified == true && currentState()?.isAudioVerified == true) {
            return@launch
        }
        // Audio verified with phone not verified asks for phone; every other case, including no
        // loaded state, asks for audio.
        if (currentState()?.isAudioVerified == true && currentState()?.isPhoneVerified != true) {
            eventChannel.emit(SettingEvent.VerifyPhone)
        } else {
            eventChannel.emit(SettingEvent.VerifyAudio)
        }
    }
}

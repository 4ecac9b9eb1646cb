/*
 * Signs in with a Google token, then follows the account settings; each settings value saves the
 * user id and emits LoginSuccess, with loading events around the whole flow.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.utils.PreferenceStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import tw.welvivel.common.MiinContextProvider

fun LoginViewModel.onGoogleSignInResult(token: String) = viewModelScope.launch {
    // onCompletion is above catch, so HideLoading is emitted even on failure, before handleError
    // runs.
    authRepository.googleLogin(token).onStart {
        eventChannel.emit(LoginEvent.ShowLoading)
    }
        .flatMapConcat { serverState.observeAccount() }
        .onCompletion { eventChannel.emit(LoginEvent.HideLoading) }
        .catch { error -> handleError(error) }
        .collectLatest { settings ->
            // As after a Facebook login: the signed-in user's id is stored before LoginSuccess.
            viewModelScope.launch {
                // Launched in viewModelScope rather than inside collectLatest's block, so a newer
                // settings value can't cancel the write or the event.
                PreferenceStore.putLong(MiinContextProvider.appContext, "user_id", settings.me.userId)
                eventChannel.emit(LoginEvent.LoginSuccess)
            }
        }
}

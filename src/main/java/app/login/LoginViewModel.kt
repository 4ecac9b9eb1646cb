/*
 * Holds the login dependencies and an event stream that the login extensions emit into; each
 * handler launches a viewModelScope job that delegates to a top-level function.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.settings.SettingsRepository

class LoginViewModel(
    internal val authRepository: LoginAuthenticator,
    internal val serverState: SettingsRepository,
) : ViewModel() {

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    internal val eventChannel = MutableSharedFlow<LoginEvent>()
    val events: SharedFlow<LoginEvent> = eventChannel

    internal fun handleError(error: Throwable): Job = viewModelScope.launch {
        // Package-qualified so this reaches the top-level handleError, not this method again.
        app.login.handleError(error, this@LoginViewModel)
    }

    internal fun handleOnServerStatus(isOk: Boolean): Job = viewModelScope.launch {
        handleServerStatus(isOk, this@LoginViewModel)
    }

    internal fun facebookLogin(accessToken: String): Job = viewModelScope.launch {
        handleFacebookLoginSuccess(this@LoginViewModel, accessToken)
    }

}

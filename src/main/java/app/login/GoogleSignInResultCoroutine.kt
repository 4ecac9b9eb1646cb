package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun LoginViewModel.onGoogleSignInResult(token: String) = viewModelScope.launch {
    // ShowLoading is sent before authentication starts, and HideLoading is sent after both success
    // and failure, because onCompletion sits ahead of catch.
    authRepository.googlePostAuth(token).onStart {
        eventChannel.emit(LoginEvent.ShowLoading)
    }
        .flatMapConcat { serverState.observerAccountSettings() }
        .onCompletion { eventChannel.emit(LoginEvent.HideLoading) }
        .catch { error -> handleError(error) }
        .collectLatest { settings ->
            viewModelScope.launch {
                loginSuccess(settings.cookie)
            }
        }
}

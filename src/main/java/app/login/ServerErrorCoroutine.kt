package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun LoginViewModel.onServerError() = viewModelScope.launch {
    // Each availability check gives the server's isOk flag, and an upstream failure goes to
    // handleError instead.
    onboarding2.ServerErrorFlow(serverState.clearSettings())
        .catch { error ->
            handleError(error)
        }
        .collectLatest { isOk ->
            handleOnServerStatus(isOk)
        }
}

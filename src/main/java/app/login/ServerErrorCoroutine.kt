package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings.ChannelBlockState

fun LoginViewModel.onServerError() = viewModelScope.launch {
    val packageName = ChannelBlockState.PRODUCTION
    // Each emission after clearing becomes the server URL's isOk flag, and an upstream failure
    // goes to handleError instead.
    serverState.clearSettings()
        .map {
            it.serverUrl.isOk
        }
        .catch { error ->
            handleError(error)
        }
        .collectLatest { isOk ->
            handleOnServerStatus(isOk)
        }
}

/*
 * Signs in with a Facebook token, then follows the account stream, saving each account's user ID
 * and announcing success, with loading events around the chain and errors sent to the view model's
 * handler.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.utils.PreferenceStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import tw.welvivel.common.MiinContextProvider

internal suspend fun handleFacebookLoginSuccess(viewModel: LoginViewModel, token: String) {
  viewModel.authRepository.facebookLogin(token)
      .onStart {
        viewModel.eventChannel.emit(LoginEvent.ShowLoading)
      }
      .flatMapLatest {
        viewModel.serverState.observeAccount()
      }
      // Loading is hidden whether the login succeeded or failed.
      .onCompletion {
        viewModel.eventChannel.emit(LoginEvent.HideLoading)
      }
      .catch {
        viewModel.handleError(it)
      }
      .collectLatest {
        // Launched in the view model scope, so a newer account value does not cancel saving the
        // previous one.
        viewModel.viewModelScope.launch {
          PreferenceStore.putLong(MiinContextProvider.appContext, "user_id", it.me.userId)
          viewModel.eventChannel.emit(LoginEvent.LoginSuccess)
        }
      }
}

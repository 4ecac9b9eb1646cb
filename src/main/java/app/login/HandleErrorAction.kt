/*
 * Maps a login failure to one event: an unregistered user goes to onboarding, while an invalid
 * auth or any other error shows the unknown-error message.
 */
package app.login

import tw.welvivel.common.exceptions.AuthInvalidException
import tw.welvivel.common.exceptions.UserUnregisteredException

internal suspend fun handleError(error: Throwable, viewModel: LoginViewModel) = when (error) {
  is AuthInvalidException -> {
    viewModel.eventChannel.emit(LoginEvent.ShowUnknownError)
  }
  is UserUnregisteredException -> {
    viewModel.eventChannel.emit(LoginEvent.GotoOnboarding)
  }
  else -> {
    viewModel.eventChannel.emit(LoginEvent.ShowUnknownError)
  }
}

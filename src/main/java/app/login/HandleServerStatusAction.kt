/*
 * Sends the logo screen when the server is up, otherwise the unknown-error event.
 */
package app.login

internal suspend fun handleServerStatus(serverOk: Boolean, viewModel: LoginViewModel) {
  if (serverOk)
    viewModel.eventChannel.emit(LoginEvent.GotoLogo)
  else
    viewModel.eventChannel.emit(LoginEvent.ShowUnknownError)
}

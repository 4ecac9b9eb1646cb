/*
 * Events the login flow sends to its screen: loading toggles, navigation targets, success and a
 * generic error.
 */
package app.login

sealed class LoginEvent {
  data object ShowUnknownError : LoginEvent()

  data object ShowLoading : LoginEvent()

  data object HideLoading : LoginEvent()

  data object GotoLogo : LoginEvent()

  data object GotoOnboarding : LoginEvent()

  data object LoginSuccess : LoginEvent()
}

/*
 * Singleton error events sent once through the view model's events flow.
 */
package emojilist

sealed class UiError {
    data object NetworkError : UiError()
    data object GotoLogin : UiError()
    data object UnknownError : UiError()
}

/*
 * One-off notifications the view model emits to the screen, covering loading indicators, errors,
 * login and network prompts, success and cancel.
 */
package app.comment3

sealed class UiEvent {
    data object NetworkErrorEvent : UiEvent()
    data object NeedLoginEvent : UiEvent()
    data class ErrorEvent(val t: Throwable) : UiEvent()
    data object ShowLoadingEvent : UiEvent()
    data object HideLoadingEvent : UiEvent()
    data class ShowContentTooLongAlertEvent(val length: Int) : UiEvent()
    data object EmptyContentEvent : UiEvent()
    data object UpdateSuccessEvent : UiEvent()
    data object CancelEvent : UiEvent()
}

/*
 * One-off events for login redirects, general errors and network errors.
 */
package app.blockeduser

sealed class UiEvent {
    data object GotoLoginEvent : UiEvent()
    data class ErrorEvent(val e: Throwable) : UiEvent()
    data object NetworkErrorEvent : UiEvent()
}

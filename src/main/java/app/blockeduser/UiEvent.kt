package app.blockeduser

/**
 * GotoLogin and NetworkError carry no data; Error carries the thrown cause.
 */
sealed class UiEvent {
    data object GotoLogin : UiEvent()
    data class Error(val e: Throwable) : UiEvent()
    data object NetworkError : UiEvent()
}

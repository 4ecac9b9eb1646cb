package app.comment3

/**
 * One-time signals; ShowContentTooLongAlert carries the limit to show.
 */
sealed class UiEvent {
    data object NetworkError : UiEvent()
    data object NeedLogin : UiEvent()
    data class Error(val t: Throwable) : UiEvent()
    data object ShowLoading : UiEvent()
    data object HideLoading : UiEvent()
    data class ShowContentTooLongAlert(val limit: Int) : UiEvent()
    data object EmptyContent : UiEvent()
    data object UpdateSuccess : UiEvent()
}

/*
 * One-off events the profile editor sends to the UI: errors, update result, loading toggles and a
 * changed flag.
 */
package profile

sealed class UiEvent {
    data object NetworkError : UiEvent()

    data object GotoLogin : UiEvent()

    data object UnknownError : UiEvent()

    data object UpdateSuccess : UiEvent()

    data object UpdateFail : UiEvent()

    data object EmptyDisplayName : UiEvent()

    data object ShowLoading : UiEvent()

    data object HideLoading : UiEvent()

    data class IsChange(
        val isChange: Boolean,
    ) : UiEvent()

}

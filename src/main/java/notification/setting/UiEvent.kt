package notification.setting

import androidx.annotation.StringRes

sealed class UiEvent {
    /**
     * Carries a string resource id, not message text.
     */
    data class Error(@StringRes val resId: Int) : UiEvent()
    data object ShowLoading : UiEvent()

    data object HideLoading : UiEvent()
    object ShowLoadingAction : UiEvent()
}

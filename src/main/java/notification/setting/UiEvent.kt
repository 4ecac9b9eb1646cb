/*
 * Defines the one-off events for the notification settings screen: a message as a string resource
 * ID, not logged in, and loading show, hide or action.
 */
package notification.setting

import androidx.annotation.StringRes

sealed class UiEvent {
    data class ShowMessage(@StringRes val messageRes: Int) : UiEvent()
    data object NotLoggedIn : UiEvent()
    data object ShowLoading : UiEvent()

    data object HideLoading : UiEvent()
    object ShowLoadingAction : UiEvent()
}

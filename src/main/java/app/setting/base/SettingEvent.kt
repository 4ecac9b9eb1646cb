/*
 * Setting events: data objects with no payload signal actions and loading changes, while data
 * classes carry the new privacy flag or an error string resource id.
 */
package app.setting.base

sealed class SettingEvent {

    data object VerifyPhone : SettingEvent()
    data object VerifyAudio : SettingEvent()
    data object RefreshTab : SettingEvent()

    data object ShowLoading : SettingEvent()
    data object HideLoading : SettingEvent()
    data object ResetMiniPlayer : SettingEvent()
    data object Logout : SettingEvent()
    data class ChangePrivateAccount(val isPrivate: Boolean) : SettingEvent()

    //error
    data class ShowError(val stringResId: Int) : SettingEvent()
}

/*
 * Setting load state: Idle until a SettingModel arrives wrapped in Success.
 */
package app.setting.base

sealed class SettingLoadState {
    data object Idle: SettingLoadState()
    data class Success(val state: SettingModel): SettingLoadState()
}

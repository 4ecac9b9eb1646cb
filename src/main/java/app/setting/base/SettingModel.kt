/*
 * Setting values; only autoTranslate and isAudioVerified are var, so they can change in place.
 */
package app.setting.base

data class SettingModel(
    val isPrivate: Boolean,
    var autoTranslate: Boolean,
    val followerCount: Int,
    val shareMiinLink: String,
    val isPhoneVerified: Boolean,
    var isAudioVerified: Boolean,
)

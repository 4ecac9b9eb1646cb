package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Response of getSettingPage, holding only the share link string.
 */
data class SettingPageDto(
    @b_2("shareMiinLink") val shareMiinLink: String,
)

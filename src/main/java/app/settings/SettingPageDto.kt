/*
 * Response of getSettingPage, holding the link read from shareMiinLink.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class SettingPageDto(
    @SerializedName("shareMiinLink") val shareMiinLink: String,
)

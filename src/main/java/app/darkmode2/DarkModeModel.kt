/*
 * Pairs a DarkModeType with its string resource and an enabled flag.
 */
package app.darkmode2

import androidx.annotation.StringRes

data class DarkModeModel(
    val type: DarkModeType,
    @param:StringRes val nameRes: Int,
    val isEnable: Boolean,
)

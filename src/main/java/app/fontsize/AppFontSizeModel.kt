/*
 * Pairs a FontSize with its string resource and an enabled flag.
 */
package app.fontsize

import androidx.annotation.StringRes

data class AppFontSizeModel(
    val type: FontSize,
    @param:StringRes val resId: Int,
    val isEnable: Boolean,
)

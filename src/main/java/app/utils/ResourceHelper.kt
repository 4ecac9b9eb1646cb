/*
 * Thin wrappers over a Context for string lookups, formatted strings and the extra-small avatar
 * size.
 */
package app.utils

import android.content.Context
import androidx.annotation.StringRes
import tw.welvivel.miin.R

class ResourceHelper(val context: Context) {

    fun getStringById(@StringRes resId: Int): String = context.getString(resId)

    fun getFormattedString(@StringRes resId: Int, vararg params: Any): String =
            context.getString(resId, *params)

    /**
     * getDimensionPixelSize converts the dimension into whole pixels for the current screen
     * density.
     */
    fun getAvatarXsmallSize() = context.resources.getDimensionPixelSize(R.dimen.avatar_xsmall)
}

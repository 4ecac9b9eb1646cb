/*
 * Small View helpers: a view's on-screen position as a Point, and formatted strings through a
 * ViewHolder's context.
 */
package app.ui.util

import android.graphics.Point
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

fun getScreenLocation(view: View): Point {
    val location = intArrayOf(0,0)
    // Fills x then y in pixels, relative to the whole screen rather than the window.
    view.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

fun RecyclerView.ViewHolder.getItemString(@StringRes resId: Int, vararg formatArgs: Any): String = itemView.context.getString(resId, *formatArgs)

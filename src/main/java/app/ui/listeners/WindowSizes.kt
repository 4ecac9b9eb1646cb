package app.ui.listeners

import android.app.Activity
import android.util.DisplayMetrics
import androidx.recyclerview.widget.RecyclerView
import screen.ScreenInfo

fun RecyclerView.ViewHolder.screenInfo(): ScreenInfo {
    val context = itemView.context
    // Outside an Activity there is no window to measure, so both sides are 0.
    return if (context is Activity) {
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        ScreenInfo(metrics.widthPixels, metrics.heightPixels)
    } else {
        ScreenInfo(0, 0)
    }
}

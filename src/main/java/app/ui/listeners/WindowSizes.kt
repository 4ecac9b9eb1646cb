package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import screen.ScreenInfo

/**
 * Size of the display a list row is shown on, in pixels.
 */
object WindowSizes {
    fun of(holder: RecyclerView.ViewHolder): ScreenInfo {
        val metrics = holder.itemView.resources.displayMetrics
        return ScreenInfo(metrics.widthPixels, metrics.heightPixels)
    }
}

/*
 * Smooth scrolls take 12 / densityDpi ms per pixel; at 480 dpi that is 0.025 ms, so 1000 px take
 * about 25 ms.
 */
package app.feed

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothScroller(
    context: Context
) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 12f / displayMetrics.densityDpi
    }
}

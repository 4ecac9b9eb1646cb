/*
 * Turns a pinch gesture into a scale on the second list view, clamped to 0.7–1.3, and blurs the
 * blur view more the farther the scale moves from 1. In TomBear state only shrinking is applied,
 * and in Small state only growing; each applied scale marks the host as multi-touch.
 */
package app.feed

import android.view.ScaleGestureDetector
import app.feed2.CategoryType
import kotlin.math.abs

class PinchZoomListener(private val host: FeedFragment) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var scale = 0.7f

        if (host.presenter.getState() == CategoryType.TomBear) {
            if (detector.scaleFactor >= 1) return false
            scale = if (detector.scaleFactor < 0.7) 0.7f else detector.scaleFactor
        } else if (host.presenter.getState() == CategoryType.Small) {
            if (detector.scaleFactor <= 1) return false
            scale = if (detector.scaleFactor > 1.3) 1.3f else detector.scaleFactor
        } else {
            if (detector.scaleFactor > 1.3) scale = 1.3f
            else if (detector.scaleFactor < 0.7) scale = 0.7f
            else scale = detector.scaleFactor
        }

        host.binding!!.secondListView.scaleX = scale
        host.binding!!.secondListView.scaleY = scale

        // For example, scale 0.8 gives a radius of 25 × 0.2 = 5, and scale 1 gives no blur.
        val radius = 25f * abs(1 - scale)
        host.applyBlur(host.binding!!.blurView, radius)

        host.isMultiTouch = true

        // Returning false keeps the detector measuring scaleFactor from the start of the gesture,
        // so the scale set above is absolute rather than per event.
        return false
    }
}

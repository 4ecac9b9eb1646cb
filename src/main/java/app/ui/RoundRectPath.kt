/*
 * Each call builds a new clockwise rounded rectangle that covers the view's current width and
 * height, with corner radii of 16 dp rounded to whole pixels.
 */
package app.ui

import android.graphics.Path
import android.graphics.RectF
import tw.welvivel.common.ui.SwipeToNextView
import util.AppUtils

class RoundRectPath(private val view: SwipeToNextView) : () -> Path {

	private fun get() = Path().apply {
		val radius = AppUtils.dpToPixelsInt(16).toFloat()
		val bounds = RectF(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat())
		addRoundRect(bounds, radius, radius, Path.Direction.CW)
	}

	override fun invoke(): Path {
		return get()
	}
}

/*
 * Each call returns a new RectF from the origin to the view's current width and height.
 */
package app.ui

import android.graphics.RectF
import tw.welvivel.common.ui.SwipeToNextView

class ViewBounds(private val view: SwipeToNextView) : () -> RectF {

	private fun get() =
		RectF(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat())

	override fun invoke(): RectF {
		return get()
	}
}

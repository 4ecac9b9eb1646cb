/*
 * Returns a zero-height RectF spanning the view's current width along its top edge.
 */
package app.ui

import android.graphics.RectF
import tw.welvivel.common.ui.SwipeToNextView

class TopLineRect(private val view: SwipeToNextView) : () -> RectF {

	private fun get() =
		RectF(0.0f, 0.0f, view.width.toFloat(), 0.0f)

	override fun invoke(): RectF {
		return get()
	}
}

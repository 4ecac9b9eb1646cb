/*
 * Builds a new downward arrow at mid-width each call, with a shaft from 35% to 65% of the height
 * and two heads reaching back to 40% and 60% of the width; on a 100x200 view the shaft runs from
 * (50,70) to (50,130).
 */
package app.ui

import android.graphics.Path
import tw.welvivel.common.ui.SwipeToNextView

class ArrowPath(private val view: SwipeToNextView) : () -> Path {

	private fun get() = Path().apply {
		moveTo(view.width * .5f, view.height * .35f)
		lineTo(view.width * .5f, view.height * .65f)
		moveTo(view.width * .5f, view.height * .65f)
		lineTo(view.width * .4f, view.height * .55f)
		moveTo(view.width * .5f, view.height * .65f)
		lineTo(view.width * .6f, view.height * .55f)
	}

	override fun invoke(): Path {
		return get()
	}
}

/*
 * Each call creates a new round-capped stroke Paint that is 8 pixels wide regardless of screen
 * density, in the white00 color resource read from the view's resources.
 */
package app.ui

import android.graphics.Paint
import tw.welvivel.common.ui.SwipeToNextView
import androidx.core.content.res.ResourcesCompat
import tw.welvivel.miin.R

class WhiteStrokePaint(private val view: SwipeToNextView) : () -> Paint {

	private fun get() = Paint().apply {
		style = Paint.Style.STROKE
		strokeWidth = 8.0f
		color = ResourcesCompat.getColor(view.resources, R.color.white00, null)
		strokeCap = Paint.Cap.ROUND
	}

	override fun invoke(): Paint {
		return get()
	}
}

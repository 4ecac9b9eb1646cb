/*
 * Each call creates a new fill Paint in the blue50 color resource, read from the view's resources
 * with no theme.
 */
package app.ui

import android.graphics.Paint
import tw.welvivel.common.ui.SwipeToNextView
import androidx.core.content.res.ResourcesCompat
import tw.welvivel.miin.R

class BluePaint(private val view: SwipeToNextView) : () -> Paint {

	private fun get() = Paint().apply {
		style = Paint.Style.FILL
		color = ResourcesCompat.getColor(view.resources, R.color.blue50, null)
	}

	override fun invoke(): Paint {
		return get()
	}
}

/*
 * Each call creates a new fill Paint in the lakeGreen color resource, read from the view's
 * resources with no theme applied.
 */
package app.ui

import android.graphics.Paint
import tw.welvivel.common.ui.SwipeToNextView
import androidx.core.content.res.ResourcesCompat
import tw.welvivel.miin.R

class LakeGreenPaint(private val view: SwipeToNextView) : () -> Paint {

	private fun get() = Paint().apply {
		style = Paint.Style.FILL
		color = ResourcesCompat.getColor(view.resources, R.color.lakeGreen, null)
	}

	override fun invoke(): Paint {
		return get()
	}
}

package app.ui

import android.graphics.Paint
import tw.welvivel.common.ui.LaserView
import tw.welvivel.miin.R
import util.AppUtils

class RedLaserPaint(private val view: LaserView) : () -> Any {

	/**
	 * Stroke is 3dp in whole pixels; style is left at the Paint default.
	 */
	private fun get() = Paint().apply {
		strokeWidth = AppUtils.dpToPixelsInt(3).toFloat()
		color = x0.d_2.b_2.a(view.resources, R.color.red, null)
	}

	override fun invoke(): Any {
		return get()
	}
}

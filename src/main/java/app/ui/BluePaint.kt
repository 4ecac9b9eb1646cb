package app.ui

import android.graphics.Paint
import tw.welvivel.common.ui.SwipeToNextView
import tw.welvivel.miin.R

class BluePaint(private val view: SwipeToNextView) : () -> Any {

	/**
	 * Builds a new fill paint on every invoke, coloured from R.color.blue50.
	 */
	private fun get() = Paint().apply {
		style = Paint.Style.FILL
		color = x0.d_2.b_2.a(view.resources, R.color.blue50, null)
	}

	override fun invoke(): Any {
		return get()
	}
}

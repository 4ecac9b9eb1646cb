/*
 * Each call creates a new Paint in the red color resource, with a stroke 3 dp wide that is rounded
 * to whole pixels before being applied.
 */
package app.ui

import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import tw.welvivel.common.ui.LaserView
import tw.welvivel.miin.R
import util.AppUtils

class RedLaserPaint(private val view: LaserView) : () -> Paint {

	private fun get() = Paint().apply {
		strokeWidth = AppUtils.dpToPixelsInt(3).toFloat()
		color = ResourcesCompat.getColor(view.resources, R.color.red, null)
	}

	override fun invoke(): Paint {
		return get()
	}
}

/*
 * Draws one horizontal line across the vertical middle of the view, inset 50 pixels from each
 * side. The line is 3 dp thick with round caps and has a soft translucent black shadow offset 5
 * pixels right and down.
 */
package tw.welvivel.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import util.AppUtils

import tw.welvivel.miin.R

class ShadowView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        setShadowLayer(20f, 5f, 5f, context.getColor(R.color.black_translucent_25))
    }.apply {
        strokeWidth = AppUtils.dpToPixelsInt(3).toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(50f, height.toFloat() / 2, width.toFloat() - 50, height.toFloat() / 2, shadowPaint)
    }
}

/*
 * Setting percentage moves the shared edge between the top and bottom rectangles and requests a
 * redraw. onDraw clips to a rounded path, then paints the top area, the bottom area and finally
 * the arrow. Paints, paths and rectangles are each built lazily by a helper object on first use.
 */
package tw.welvivel.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import app.ui.ArrowPath
import app.ui.BluePaint
import app.ui.LakeGreenPaint
import app.ui.RoundRectPath
import app.ui.TopLineRect
import app.ui.ViewBounds
import app.ui.WhiteStrokePaint

/**
 *  View split into a top and a bottom area at a percentage of its height, with an arrow drawn on top.
 */
class SwipeToNextView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private val clipPath : Path by lazy(RoundRectPath(this))
    private val topPaint: Paint by lazy(LakeGreenPaint(this))
    private val topRect: RectF by lazy(TopLineRect(this))
    private val bottomPaint: Paint by lazy(BluePaint(this))
    private val bottomRect: RectF by lazy(ViewBounds(this))
    private val arrowPaint: Paint by lazy(WhiteStrokePaint(this))
    private val arrowPath: Path by lazy(ArrowPath(this))
    var percentage: Float = 0.0f
        set(percentage) {
            // The stored value stays unclamped and only the edge uses the 0..1 range, so 1.4 on a
            // 200-pixel-high view puts the edge at 200.
            field = percentage
            val actualPercentage =  when {
                percentage > 1 -> 1f
                percentage < 0 -> 0f
                else -> percentage
            }
            topRect.bottom = height * actualPercentage
            bottomRect.top = height * actualPercentage
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        canvas.drawRect(topRect, topPaint)
        canvas.drawRect(bottomRect, bottomPaint)
        canvas.drawPath(arrowPath, arrowPaint)
        super.onDraw(canvas)
    }
}

/*
 * Draws one full-width horizontal line at verticalPercentage of the view's height, and animates
 * that property from 0 to 1 and back without end, three seconds per pass. Each layout pass cancels
 * the current animator and starts a new one; attaching to a window starts the current animator
 * again and detaching cancels it.
 */
package tw.welvivel.common.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import app.ui.RedLaserPaint

/**
 *  View drawing a horizontal line that moves down and back up repeatedly.
 */
class LaserView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private val laserPaint : Paint by lazy(RedLaserPaint(this))
    // set by the animator through reflection
    var verticalPercentage : Float = 0f
        set (value) {
            field = value
            invalidate()
        }
    private var animator : ObjectAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sideLength = this.width.toFloat()
        // 0 puts the line at the top edge and 1 at the bottom; a height of 400 with 0.25 draws it
        // at y = 100.
        val verticalPixelOffset = this.height * verticalPercentage
        canvas.drawLine(0f, verticalPixelOffset, sideLength, verticalPixelOffset, laserPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        animator?.cancel()
        animator = null
        animator = ObjectAnimator.ofFloat(this, "verticalPercentage", 0f, 1f)
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.duration = 3000
        animator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}

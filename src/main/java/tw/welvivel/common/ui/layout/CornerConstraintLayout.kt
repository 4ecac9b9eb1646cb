/*
 * Clips a ConstraintLayout and everything inside it to a rounded rectangle. Four corner radii and
 * a fill color are read once from XML in init. Each dispatchDraw builds the clip from the current
 * size, clips the canvas, fills it, and only then lets the superclass draw the children, so they
 * are clipped too.
 */
package tw.welvivel.common.ui.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import tw.welvivel.miin.R

class CornerConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Color int painted inside the clip; without the attribute it is 0, which is fully
     * transparent.
     */
    private val backgroundColor: Int

    private val cornerTopLeftRadius: Float
    private val cornerTopRightRadius: Float
    private val cornerBottomRightRadius: Float
    private val cornerBottomLeftRadius: Float

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CornerConstraintLayout, 0, 0)
        // The fallback converts 0 dp, so an unset corner gets a radius of 0 px, a square corner,
        // at any screen density.
        cornerTopLeftRadius = ta.getDimension(
            R.styleable.CornerConstraintLayout_corner_top_left_radius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                context.resources.displayMetrics
            )
        )
        cornerTopRightRadius = ta.getDimension(
            R.styleable.CornerConstraintLayout_corner_top_right_radius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                context.resources.displayMetrics
            )
        )
        cornerBottomRightRadius = ta.getDimension(
            R.styleable.CornerConstraintLayout_corner_bottom_right_radius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                context.resources.displayMetrics
            )
        )
        cornerBottomLeftRadius = ta.getDimension(
            R.styleable.CornerConstraintLayout_corner_bottom_left_radius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                context.resources.displayMetrics
            )
        )
        backgroundColor = ta.getColor(R.styleable.CornerConstraintLayout_background_color, 0)
        ta.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val pth = Path()
        // Radii are given as x,y pairs for top-left, top-right, bottom-right and bottom-left, and
        // each corner repeats one value, giving a circular arc. For a 200x100 px view with only
        // the top-left radius at 16, the path is the full rectangle with a 16 px quarter circle at
        // that corner.
        pth.addRoundRect(
            RectF(0f, 0f, this.width.toFloat(), this.height.toFloat()),
            floatArrayOf(
                cornerTopLeftRadius,
                cornerTopLeftRadius,
                cornerTopRightRadius,
                cornerTopRightRadius,
                cornerBottomRightRadius,
                cornerBottomRightRadius,
                cornerBottomLeftRadius,
                cornerBottomLeftRadius
            ),
            Path.Direction.CW
        )
        canvas.clipPath(pth)
        // Background is drawn inside the clip, before the children
        canvas.drawColor(backgroundColor)
        super.dispatchDraw(canvas)
    }
}

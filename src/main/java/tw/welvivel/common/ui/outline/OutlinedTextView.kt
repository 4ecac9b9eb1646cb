/*
 * Draws its text itself through a StaticLayout, first as a bold colored outline and then as a bold
 * fill in the text color. onMeasure stores the width the layout may use, and onDraw rebuilds the
 * layout from that width on every draw.
 */
package tw.welvivel.common.ui.outline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import tw.welvivel.miin.R

class OutlinedTextView(ctx: Context, attrs: AttributeSet?) : AppCompatTextView(ctx, attrs, 0) {

    /**
     * In pixels once init has run; the 4f default passes through an int pixel size and back to a
     * float.
     */
    var strokeWidth = 4f
    var strokeColor: Int = Color.RED

    private var availableTextWidth = 0

    private lateinit var staticLayout: StaticLayout

    init {
        val attrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.OutlinedTextView
        )
        strokeWidth = attrs.getDimensionPixelSize(
            R.styleable.OutlinedTextView_stroke_width,
            strokeWidth.toInt()
        ).toFloat()
        strokeColor =
            attrs.getColor(R.styleable.OutlinedTextView_stroke_color, strokeColor)
        attrs.recycle()
    }

    /**
     * A copy of the view's paint made on first draw; both passes change this copy and leave the
     * view's own paint as it is.
     */
    private val staticLayoutPaint: TextPaint by lazy {
        TextPaint(paint)
    }

    override fun onDraw(canvas: Canvas) {
        // At most two lines, and the second ends in an ellipsis when the text runs longer.
        staticLayout = StaticLayout.Builder
            .obtain(this.getText(), 0, this.text.length, staticLayoutPaint, availableTextWidth)
            .setLineSpacing(this.getLineSpacingExtra(), this.getLineSpacingMultiplier())
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()

        canvas.save()
        canvas.translate(this.paddingStart.toFloat(), this.paddingTop.toFloat())

        staticLayoutPaint.apply {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@OutlinedTextView.strokeWidth
            typeface = Typeface.DEFAULT_BOLD
            isFakeBoldText = true
        }
        staticLayout.draw(canvas)

        // The fill goes over the stroke, and since a stroke is centered on each glyph edge, only
        // its outer half stays visible.
        staticLayoutPaint.apply {
            style = Paint.Style.FILL
            color = this@OutlinedTextView.textColors.defaultColor
            typeface = Typeface.DEFAULT_BOLD
            isFakeBoldText = true
        }
        staticLayout.draw(canvas)

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Start padding is subtracted: a 300 px width spec with 16 px paddingStart leaves 284 px
        // for the layout.
        availableTextWidth = MeasureSpec.getSize(widthMeasureSpec) - this.paddingStart
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

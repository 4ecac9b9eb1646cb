/*
 * Paints rounded backgrounds behind spanned text by passing the text and its Layout to a
 * RoundedSpanPainter before the normal TextView drawing. Four drawables come from the view's
 * attributes or the RoundedBgTextView default style and are fixed in the painter when it is built.
 * Plain text, or a view that has no layout yet, draws like an ordinary TextView.
 */
package tw.welvivel.common.ui.textview_rounded

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.getDrawableOrThrow
import app.span.RoundedSpanPainter
import tw.welvivel.miin.R
import util.AppUtils

/**
 * This is a subclass of [AppCompatTextView] that draws rounded backgrounds behind its spanned text.
 */
@Suppress("unused")
class RoundedBgTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    private val roundedBackground: RoundedSpanPainter

    init {

        // Read attributes from XML.
        val attributes =
            context.obtainStyledAttributes(
                attrs, R.styleable.RoundedBgTextView, 0,
                R.style.RoundedBgTextView
            )

        val defaultBackgroundPaddingLeft = AppUtils.dpToPixels(1)
        val defaultBackgroundPaddingRight =
            AppUtils.dpToPixels(-1)

        // The padding attributes are read, but the painter uses fixed paddings.
        attributes.getDimensionPixelSize(
            R.styleable.RoundedBgTextView_rounded_bg_padding_left,
            defaultBackgroundPaddingLeft
        )
        attributes.getDimensionPixelSize(
            R.styleable.RoundedBgTextView_rounded_bg_padding_right,
            defaultBackgroundPaddingRight
        )

        // getDrawableOrThrow throws when the attribute resolves to nothing, so all four drawables
        // must come from the layout XML or the default style.
        val backgroundColorMiddle = attributes.getDrawableOrThrow(
            R.styleable.RoundedBgTextView_background_middle
        )
        val backgroundColorStart = attributes.getDrawableOrThrow(
            R.styleable.RoundedBgTextView_background_start
        )
        val backgroundColorEnd = attributes.getDrawableOrThrow(
            R.styleable.RoundedBgTextView_background_end
        )

        val gradientColor = attributes.getDrawableOrThrow(
            R.styleable.RoundedBgTextView_gradient_color
        )
        attributes.recycle()
        roundedBackground = RoundedSpanPainter(
            padding = AppUtils.dpToPixels(1),
            verticalPadding = AppUtils.dpToPixels(-1),
            middleDrawable = backgroundColorMiddle,
            leftDrawable = backgroundColorStart,
            rightDrawable = backgroundColorEnd,
            drawable = gradientColor
        )
    }

    override fun onDraw(canvas: Canvas) {
        (text as? Spanned)?.let { text ->
            layout?.let { layout ->

                // Select the full clip area.
                val l = totalPaddingLeft.toFloat()
                val t = totalPaddingTop.toFloat()
                val count = canvas.save()
                canvas.translate(l, t)
                try {
                    // Draw the custom span.
                    roundedBackground.drawRoundedSpans(canvas, text, layout)
                } finally {
                    // Restoring in finally keeps the translation out of super.onDraw even if the
                    // painter throws.
                    canvas.restoreToCount(count)
                }
            }
        }
        // This runs after the backgrounds are painted, so the text lands on top of them.
        super.onDraw(canvas)
    }
}

/*
 * Draws one drawable behind a span that fits on a single line, spanning the given horizontal range
 * and the line's padded height.
 */
package app.span

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import kotlin.math.max
import kotlin.math.min

class SolidRoundedSpan(
    horizontalPadding: Int,
    verticalPadding: Int,
    val drawable: Drawable
) : RoundedSpanBase(horizontalPadding, verticalPadding) {

    override fun draw(
        canvas: Canvas,
        layout: Layout,
        firstLine: Int,
        lastLine: Int,
        startX: Int,
        endX: Int
    ) {
        val top = getTop(layout, firstLine)
        // Only firstLine is used, since the caller picks this renderer only when both lines are
        // equal.
        val bottom = getBottom(layout, firstLine)
        // min and max order the edges, because in right-to-left text startX lies to the right of
        // endX.
        drawable.setBounds(min(startX,endX), top, max(startX,endX), bottom)
        drawable.draw(canvas)
    }
}

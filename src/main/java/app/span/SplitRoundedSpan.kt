/*
 * Draws the background of a span that wraps across lines in three kinds of pieces: on the first
 * line from the span start to that line's edge, full padded width on every middle line, and on the
 * last line from the line's edge to the span end. Which of the left and right drawables each end
 * uses depends on the paragraph direction, so their rounded sides face outward.
 */
package app.span

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout

class SplitRoundedSpan(
    horizontalPadding: Int,
    verticalPadding: Int,
    val drawableLeft: Drawable,
    val drawableMid: Drawable,
    val drawableRight: Drawable
) : RoundedSpanBase(horizontalPadding, verticalPadding) {

    override fun draw(
        canvas: Canvas,
        layout: Layout,
        firstLine: Int,
        lastLine: Int,
        startX: Int,
        endX: Int
    ) {
        val startDirection = layout.getParagraphDirection(firstLine)
        // The first line runs from the span start to the line's trailing edge: its left edge for
        // right-to-left text, its right edge otherwise, widened by the padding.
        val startEnd = if (startDirection == -1) {
            (layout.getLineLeft(firstLine) - horizontalPadding).toInt()
        } else {
            (layout.getLineRight(firstLine) + horizontalPadding).toInt()
        }
        val firstLineBottom = getBottom(layout, firstLine)
        val firstLineTop = getTop(layout, firstLine)
        // e.g. LTR, line right 300, padding 8 gives startEnd 308; startX 92 is smaller, so
        // drawableLeft covers 92 to 308, while in RTL the start lies right of startEnd and
        // drawableRight is used.
        if (startX > startEnd) {
            drawableRight.setBounds(startEnd, firstLineTop, startX, firstLineBottom)
            drawableRight.draw(canvas)
        } else {
            drawableLeft.setBounds(startX, firstLineTop, startEnd, firstLineBottom)
            drawableLeft.draw(canvas)
        }
        // Lines strictly between first and last; when the span covers only two lines this loop
        // does nothing.
        for (line in firstLine + 1 until lastLine) {
            val croppedTop = getTop(layout, line)
            val croppedBottom = getBottom(layout, line)
            drawableMid.setBounds(
                layout.getLineLeft(line).toInt() - horizontalPadding,
                croppedTop,
                layout.getLineRight(line).toInt() + horizontalPadding,
                croppedBottom
            )
            drawableMid.draw(canvas)
        }
        val endDirection = layout.getParagraphDirection(lastLine)
        // The last line runs from its leading edge to the span end, the mirror of the first-line
        // case.
        val endEnd = if (endDirection == -1) {
            (layout.getLineRight(lastLine) + horizontalPadding).toInt()
        } else {
            (layout.getLineLeft(lastLine) - horizontalPadding).toInt()
        }
        val lastLineBottom = getBottom(layout, lastLine)
        val lastLineTop = getTop(layout, lastLine)
        // e.g. LTR, line left 0, padding 8 gives endEnd -8; endX 158 is larger, so drawableRight
        // covers -8 to 158.
        if (endEnd > endX) {
            drawableLeft.setBounds(endX, lastLineTop, endEnd, lastLineBottom)
            drawableLeft.draw(canvas)
        } else {
            drawableRight.setBounds(endEnd, lastLineTop, endX, lastLineBottom)
            drawableRight.draw(canvas)
        }
    }
}

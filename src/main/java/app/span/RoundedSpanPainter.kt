/*
 * Paints rounded backgrounds behind annotation spans whose value is "rounded". For each such span
 * it finds the lines and the horizontal start and end, widened by the padding, and passes them to
 * a renderer: a single-drawable span when the text sits on one line, a split span with left,
 * middle and right pieces otherwise.
 */
package app.span

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Layout
import android.text.Spanned

class RoundedSpanPainter(val padding: Int,
    verticalPadding: Int,
    drawable: Drawable,
    leftDrawable: Drawable,
    middleDrawable: Drawable,
    rightDrawable: Drawable
) {
    /**
     * Lazy, so each renderer is built only when a span of its kind is first drawn and is then
     * reused.
     */
    val singleLineSpan: Lazy<RoundedSpanBase> = lazy {
        SolidRoundedSpan(padding, verticalPadding, drawable)
    }
    val multiLineSpan: Lazy<RoundedSpanBase> = lazy {
        SplitRoundedSpan(padding, verticalPadding, leftDrawable, middleDrawable, rightDrawable)
    }

    fun drawRoundedSpans(canvas: Canvas, text: Spanned, layout: Layout) {
        val spans = text.getSpans(0, text.length, Annotation::class.java)
        for (span in spans) {
            // Annotations with any other value are ignored.
            if (span.value.equals("rounded")) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val startLine = layout.getLineForOffset(start)
                val endLine = layout.getLineForOffset(end)
                // Padding is pushed outward in the paragraph direction: left-to-right (1)
                // subtracts it, right-to-left (-1) adds it; e.g. x 100 with padding 8 gives startX
                // 92 in LTR.
                val startX = (layout.getPrimaryHorizontal(start) + layout.getParagraphDirection(startLine) * -1 * padding).toInt()
                val endX =
                    (layout.getPrimaryHorizontal(end) + layout.getParagraphDirection(endLine) * padding).toInt()
                // A span on a single line needs one rounded shape; a span that wraps needs
                // separate start, middle and end pieces.
                val renderer = if(startLine == endLine) singleLineSpan.value else multiLineSpan.value
                renderer.draw(canvas, layout, startLine, endLine, startX, endX)
            }
        }
    }
}

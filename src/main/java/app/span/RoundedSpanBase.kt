/*
 * Base for painters that draw a background behind a span of laid-out text. Its helpers give a
 * line's top and bottom widened by verticalPadding, so subclasses only choose horizontal bounds
 * and drawables.
 */
package app.span

import android.graphics.Canvas
import android.text.Layout

abstract class RoundedSpanBase(val horizontalPadding: Int, val verticalPadding: Int) {
    abstract fun draw(canvas: Canvas, layout: Layout, firstLine: Int, lastLine: Int, startX: Int, endX: Int)

    fun getTop(layout: Layout, line: Int): Int {
        var top = layout.getLineTop(line)
        // The first line's top is adjusted by the layout's top padding.
        if (line == 0) {
            top -= layout.topPadding
        }
        return top - verticalPadding
    }

    fun getBottom(layout: Layout, line: Int): Int {
        var bottom = layout.getLineBottom(line)
        val isLastLine = line == layout.lineCount - 1
        var spacingAdd = layout.spacingAdd
        val spacingMultiplier = layout.spacingMultiplier
        // Extra line spacing is removed from every line but the last, so the background covers
        // only the text.
        if ((spacingAdd != 0.0f || spacingMultiplier != 1.0f) && !isLastLine) {
            if (spacingMultiplier != 1.0f) {
                val lineHeight = layout.getLineTop(line + 1) - layout.getLineTop(line)
                // Reverses the multiplier; e.g. line height 30, multiplier 1.5 and add 0 give 30 -
                // 30/1.5 = 10 pixels taken off the bottom.
                spacingAdd = lineHeight - (lineHeight - spacingAdd) / spacingMultiplier
            }
            bottom = (bottom - spacingAdd).toInt()
        }
        if (isLastLine) {
            // The last line has no following spacing, but its bottom padding is removed.
            bottom -= layout.bottomPadding
        }
        return bottom + verticalPadding
    }
}

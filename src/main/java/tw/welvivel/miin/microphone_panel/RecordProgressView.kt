/*
 * Draws a list of segment lengths as a horizontal line at mid-height. Each segment's width is its
 * length as a share of the total duration times the view width, and short dividers mark segment
 * ends. When a progress ratio is set, the last segment is drawn gray at full width with a
 * highlighted part covering that ratio of it. setSegments and setProgress redraw at once;
 * setDuration does not.
 */
package tw.welvivel.miin.microphone_panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tw.welvivel.miin.R
import units.dpToPixelsFloat

class RecordProgressView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * The total length that the full view width stands for, 300000 by default. It must be
     * non-zero, because every segment width divides by it.
     */
    private var duration: Long = 300000L

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint: Paint
    private val remainingPaint: Paint

    private var ratio: Double = 0.0
    /**
     * True for any ratio other than exactly -1.0. The ratio is not clamped, so a value above 1
     * draws past the segment's end.
     */
    private var hasCustomRatio: Boolean = false
    private var segments = emptyList<Long>()
    private var showDividers: Boolean = false

    init {
        progressPaint.apply {
            color = ContextCompat.getColor(context, R.color.blue50)
            style = Paint.Style.FILL
            strokeWidth = 2f.dpToPixelsFloat
        }
        dividerPaint.apply {
            color = ContextCompat.getColor(context, R.color.pureBlack)
            style = Paint.Style.FILL
            strokeWidth = 2f.dpToPixelsFloat
        }
        highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.lakeGreen)
            style = Paint.Style.FILL
            strokeWidth = 2f.dpToPixelsFloat
        }
        remainingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.gray30)
            style = Paint.Style.FILL
            strokeWidth = 2f.dpToPixelsFloat
        }
    }

    fun setSegments(segments: List<Long>, showDividers: Boolean) {
        this.segments = segments
        this.showDividers = showDividers
        invalidate()
    }

    // -1.0 means no ratio is shown on the last segment
    fun setProgress(ratio: Double) {
        this.hasCustomRatio = ratio != -1.0
        this.ratio = ratio
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var start = 0f
        segments.forEachIndexed { index, value ->
            val width = (value.toFloat() / duration) * width
            if (hasCustomRatio && index == segments.size - 1) {
                canvas.drawLine(
                    start,
                    height / 2f,
                    start + width,
                    height / 2f,
                    remainingPaint
                )
                // The highlight starts at the segment's start. A ratio of 0.5 on a 100 px segment
                // draws 50 px, with the length truncated to whole pixels.
                canvas.drawLine(
                    start,
                    height / 2f,
                    start + (width * ratio).toInt(),
                    height / 2f,
                    highlightPaint
                )
            } else {
                canvas.drawLine(
                    start,
                    height / 2f,
                    start + width,
                    height / 2f,
                    progressPaint
                )
            }
            // start now marks this segment's end. Each divider is drawn 2 dp back from it, over
            // the end of the segment just drawn.
            start += width
            if (showDividers) {
                // With showDividers true, the last segment gets no divider. With it false, a
                // divider is drawn after every segment, the last included.
                if (segments.size - 1 != index) {
                    canvas.drawLine(
                        start,
                        height / 2f,
                        start - 2f.dpToPixelsFloat,
                        height / 2f,
                        dividerPaint
                    )
                }
            } else {
                canvas.drawLine(
                    start,
                    height / 2f,
                    start - 2f.dpToPixelsFloat,
                    height / 2f,
                    dividerPaint
                )
            }
        }
    }

    /**
     * Calls no invalidate, so a new duration shows only on the next redraw, such as one caused by
     * setSegments or setProgress.
     */
    fun setDuration(duration: Long) {
        this.duration = duration
    }
}

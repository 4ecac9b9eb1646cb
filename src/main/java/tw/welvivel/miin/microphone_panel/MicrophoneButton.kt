package tw.welvivel.miin.microphone_panel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import tw.welvivel.miin.R

/**
 * A press-to-record button. Pressing it starts a recording and releasing it stops that recording.
 * Once the owner flags the limit as reached, presses are ignored until reset.
 */
class MicrophoneButton(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * True from the press that started a recording until its release, a reset, or the owner
     * clearing it when the limit is reached.
     */
    var isRecording = false

    /**
     * Set by the owner when no recording time is left; the button then ignores presses.
     */
    var isLimitReached = false

    private var recordListener: Listener? = null

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.miin_blue_translucent_36)
        style = Paint.Style.FILL
    }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.blue50)
        style = Paint.Style.FILL
    }
    private val limitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.gray30)
        style = Paint.Style.FILL
    }

    interface Listener {
        fun onRecordingStart()
        fun onRecordingStop()
    }

    fun setOnStatusChangeListener(listener: Listener) {
        recordListener = listener
    }

    /**
     * Back to idle: not recording and free to record again.
     */
    fun reset() {
        isRecording = false
        isLimitReached = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        // The ring shows only while recording; the inner circle shrinks to mark the running take.
        if (isRecording) {
            canvas.drawCircle(width / 2f, height / 2f, radius, ringPaint)
        }
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            if (isRecording) radius * .6f else radius * .8f,
            if (isLimitReached) limitPaint else circlePaint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isLimitReached && !isRecording) {
                    isRecording = true
                    invalidate()
                    recordListener?.onRecordingStart()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A take already ended by the limit or a reset is not stopped twice.
                if (isRecording) {
                    isRecording = false
                    invalidate()
                    recordListener?.onRecordingStop()
                }
            }
        }
        return true
    }
}

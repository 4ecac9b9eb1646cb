/*
 * Draws a press-and-hold voice recording panel and turns touch gestures into recording events for
 * an OnStatusChangeListener. A long press on the center microphone starts a CountDownTimer and the
 * pulsing wave animators. Moving the finger then drags the center icon between a trash zone on the
 * left and a send zone on the right, growing that side's icon and nudging its arrows. Lifting the
 * finger ends the recording and reports send, trash or too short, while the timer running out
 * during the hold usually locks the panel instead. onMeasure places every anchor from the view
 * size, and each animator writes a field through a setter that calls invalidate, so onDraw renders
 * each frame from the current fields.
 */
package tw.welvivel.miin.microphone_panel

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Property
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.ui.util.spToPx
import util.AppUtils.dpToPixelsFloat
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R

/**
 * Implements GestureDetector.OnGestureListener so the detector fed from onTouchEvent can report
 * long presses; every other callback does nothing or returns false.
 */
class MicrophonePanelView(context: Context, attrs: AttributeSet) : View(context, attrs),
    GestureDetector.OnGestureListener {

    /**
     * Left edge of the cancel label and right edge of the send label, both set in onMeasure at
     * 29.5 dp inward from the arrow centers.
     */
    private var cancelTextX = 0f
    private var sendTextX = 0f
    /**
     * Current animators; each create function cancels the stored one before replacing it, so
     * calling create...().cancel() is how a running animation is stopped.
     */
    private var largeWaveAnimator: ObjectAnimator? = null
    private var smallWaveAnimator: ObjectAnimator? = null
    private var trashIconAnimator: ObjectAnimator? = null
    private var sendIconAnimator: ObjectAnimator? = null
    private var leftArrowAnimator: ObjectAnimator? = null
    private var rightArrowAnimator: ObjectAnimator? = null
    private var centerIconAnimator: ObjectAnimator? = null
    /**
     * Radius of the filled center circle and half-side of the square used for the long-press hit
     * test; set to 35% of the measured height.
     */
    private var circleRadius = 0f
    /**
     * Radii driven by the wave animators and drawn as two translucent rings behind the center icon
     * while recording.
     */
    private var smallWaveRadius = 0f
    private var largeWaveRadius = 0f
    /**
     * Horizontal position of the recording icon and waves; it follows the finger during a move,
     * clamped to the zone edges, and goes back to width / 2 when recording ends.
     */
    private var centerX = 0f
    /**
     * isRecording is set by a long press on the microphone; isLocked is set only when the timer
     * finishes after more than minLength has elapsed, and is cleared on the next release.
     */
    private var isRecording = false
    private var isLocked = false
    /**
     * While true, touch events are ignored until an ACTION_UP clears it; resetState sets it.
     */
    private var isInterrupted = false
    /**
     * Which zone the finger has entered during the current recording; read on release to pick both
     * the callback and the slide target.
     */
    private var isTrashSelected = false
    private var isSendSelected = false
    private var statusListener: OnStatusChangeListener? = null
    /**
     * Scratch rectangles reused by onDraw and onLongPress so drawing allocates no rectangles;
     * textBounds holds both bitmap source bounds and measured text bounds.
     */
    private val textBounds = Rect()
    private val rect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Recording limits in milliseconds; a release or timer finish with elapsed time maxLength -
     * remainingMillis at or below minLength counts as too short.
     */
    private var minLength = 1000L
    private var maxLength = 120000L
    /**
     * SRC_IN color filters recolor an icon bitmap to one solid color while keeping its alpha, so
     * one drawable serves the idle, active and selected states.
     */
    private val grayTintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blue90TintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blue50TintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var trashCenter = PointF()
    private var sendCenter = PointF()
    private var leftArrowCenter = PointF()
    private var rightArrowCenter = PointF()
    private var cancelText = ""
    private var sendText = ""
    private val recordingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Half the side length of the square each zone icon is drawn into; the size animators grow it
     * from 17 dp to 20.4 dp.
     */
    private var trashIconSize = dpToPixelsFloat(17f)
    private var sendIconSize = dpToPixelsFloat(17f)
    /**
     * Resting center of the microphone; y is the vertical center for all center drawing, and x is
     * the reference for the zone thresholds and the value animateCenterIcon moves.
     */
    private var centerIconPosition = PointF()
    /**
     * Milliseconds left as of the last timer tick; it starts equal to maxLength so the elapsed
     * time reads zero before recording.
     */
    private var remainingMillis = 120000L

    /**
     * Created on first use by startCounter or cancelCounter, so its length is the maxLength value
     * at that moment; each 100 ms tick updates remainingMillis.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(maxLength, 100L) {

            override fun onFinish() {
                when {
                    // Example with the defaults: minLength 1000 and a last tick at 119100 give an
                    // elapsed 900, which takes this too-short branch; release applies the same
                    // test.
                    maxLength - remainingMillis <= minLength -> {
                        createTrashIconAnimator().cancel()
                        createSendIconAnimator().cancel()
                        createLeftArrowAnimator().cancel()
                        createRightArrowAnimator().cancel()
                        createLargeWaveCircleAnimator().cancel()
                        createSmallWaveCircleAnimator().cancel()

                        // Restores the idle layout and reports the too-short recording with both
                        // callbacks, in the same order as a too-short release.
                        resetCounter()
                        centerX = width / 2f
                        isRecording = false
                        leftArrowCenter.x = width * .22f
                        rightArrowCenter.x = width * .77f
                        isSendSelected = false
                        isTrashSelected = false
                        invalidate()
                        statusListener?.onRecordTooShort()
                        statusListener?.onShortRecordCanceled()
                    }

                    else -> {
                        createTrashIconAnimator().cancel()
                        createSendIconAnimator().cancel()
                        createLeftArrowAnimator().cancel()
                        createRightArrowAnimator().cancel()
                        createLargeWaveCircleAnimator().cancel()
                        createSmallWaveCircleAnimator().cancel()

                        resetCounter()
                        // isRecording stays true here, so onDraw shows the locked send icon and
                        // the next ACTION_UP goes through the locked branch of onTouchEvent.
                        isLocked = true
                        invalidate()
                        statusListener?.onRecordPaused()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The elapsed time is known only to the resolution of these 100 ms ticks.
                remainingMillis = millisUntilFinished
            }
        }
    }

    private var trashBitmap: Bitmap? = null
    private var sendBitmap: Bitmap? = null
    private var leftArrowBitmap: Bitmap? = null
    private var rightArrowBitmap: Bitmap? = null
    private val recordingBitmap: Bitmap?
    private val recordingStopBitmap: Bitmap?
    private val recordingSendBitmap: Bitmap?
    private var gestureDetector: GestureDetector? = null

    /**
     * Enables bitmap filtering because every icon is scaled from its intrinsic size into a
     * dp-sized rectangle.
     */
    init {
        for (paint in listOf(
            recordingPaint,
            grayTintPaint,
            blue90TintPaint,
            blue50TintPaint
        )) {
            paint.isFilterBitmap = true
        }

        backgroundPaint.color = ContextCompat.getColor(context, R.color.white00)
        backgroundPaint.style = Paint.Style.FILL
        grayTintPaint.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, R.color.gray30), PorterDuff.Mode.SRC_IN)
        blue90TintPaint.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, R.color.blue90), PorterDuff.Mode.SRC_IN)
        blue50TintPaint.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, R.color.blue50), PorterDuff.Mode.SRC_IN)
        // Drawables are rasterized once at their intrinsic size; a null result leaves that icon
        // undrawn, since onDraw checks each bitmap first.
        trashBitmap = ContextCompat.getDrawable(context, R.drawable.ic_comment_audio_trash)?.toBitmap()
        sendBitmap = ContextCompat.getDrawable(context, R.drawable.ic_comment_audio_send)?.toBitmap()
        leftArrowBitmap = ContextCompat.getDrawable(context, R.drawable.ic_triple_arrow_left)?.toBitmap()
        rightArrowBitmap = ContextCompat.getDrawable(context, R.drawable.ic_triple_arrow_right)?.toBitmap()
        cancelText = context.getString(R.string.cancel)
        sendText = context.getString(R.string.send)
        circleBackgroundPaint.color = ContextCompat.getColor(context, R.color.blue50)
        circleBackgroundPaint.style = Paint.Style.FILL
        circleRingPaint.color = ContextCompat.getColor(context, R.color.miin_blue_translucent_36)
        circleRingPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, R.color.blue90)
        textPaint.style = Paint.Style.FILL
        // Requires MiinContextProvider.homeActivity to be non-null when the view is constructed,
        // otherwise the !! throws.
        textPaint.textSize = MiinContextProvider.homeActivity!!.spToPx(12f)
        recordingBitmap = ContextCompat.getDrawable(context, R.drawable.ic_comment_recording)?.toBitmap()
        recordingStopBitmap = ContextCompat.getDrawable(context, R.drawable.ic_comment_recording_stop)?.toBitmap()
        recordingSendBitmap = ContextCompat.getDrawable(context, R.drawable.ic_comment_recording_send)?.toBitmap()
        // Every touch event is forwarded to this detector so that onLongPress can start recording.
        gestureDetector = GestureDetector(context, this, null, true)
    }

    /**
     * Large wave: the radius goes from half the height to 73% of that and back every 800 ms,
     * repeating; with a height of 200 px that is 100 -> 73 -> 100. It reads height when created,
     * so it is rebuilt each time it starts.
     */
    private fun createLargeWaveCircleAnimator(): ObjectAnimator {
        largeWaveAnimator?.cancel()

        val initRadius = height * .5f
        val endRadius = initRadius * .73f
        largeWaveAnimator =
            ObjectAnimator.ofFloat(
                this,
                floatProperty(LARGE_WAVE_RADIUS_PROPERTY) { setLargeWaveRadius(it) },
                initRadius,
                endRadius,
                initRadius
            ).apply {
                duration = 800L
                repeatCount = ObjectAnimator.INFINITE
            }

        return largeWaveAnimator!!
    }

    /**
     * Small wave: starts at 82% of the large wave's radius and shrinks to 73% of that over 1000
     * ms; with a height of 200 px that is 82 -> about 59.9 -> 82. The period differs from the
     * large wave's 800 ms, so the two rings drift in and out of step.
     */
    private fun createSmallWaveCircleAnimator(): ObjectAnimator {
        smallWaveAnimator?.cancel()

        val initRadius = height * .5f * .82f
        val endRadius = initRadius * .73f
        smallWaveAnimator =
            ObjectAnimator.ofFloat(
                this,
                floatProperty(SMALL_WAVE_RADIUS_PROPERTY) { setSmallWaveRadius(it) },
                initRadius,
                endRadius,
                initRadius
            ).apply {
                duration = 1000L
                repeatCount = ObjectAnimator.INFINITE
            }

        return smallWaveAnimator!!
    }

    /**
     * Grows the trash icon's half-size from 17 dp to 20.4 dp in 250 ms and holds it there; it runs
     * once, without repeating.
     */
    private fun createTrashIconAnimator(): ObjectAnimator {
        trashIconAnimator?.cancel()

        val initSize = dpToPixelsFloat(17f)
        val endSize = initSize * 1.2f
        trashIconAnimator =
            ObjectAnimator.ofFloat(this, floatProperty(TRASH_ICON_SIZE_PROPERTY) { setTrashIconSize(it) }, initSize, endSize).apply {
                duration = 250
            }

        return trashIconAnimator!!
    }

    /**
     * Same one-shot 250 ms growth as the trash icon, applied to the send icon.
     */
    private fun createSendIconAnimator(): ObjectAnimator {
        sendIconAnimator?.cancel()

        val initSize = dpToPixelsFloat(17f)
        val endSize = initSize * 1.2f
        sendIconAnimator =
            ObjectAnimator.ofFloat(this, floatProperty(SEND_ICON_SIZE_PROPERTY) { setSendIconSize(it) }, initSize, endSize).apply {
                duration = 250
            }

        return sendIconAnimator!!
    }

    /**
     * Nudges the left arrows from 22% to 21% of the width and back every 800 ms; on a 1000 px wide
     * view that is 220 -> 210 -> 220.
     */
    private fun createLeftArrowAnimator(): ObjectAnimator {
        leftArrowAnimator?.cancel()

        val initPoint = width * .22f
        val endPoint = width * .21f
        leftArrowAnimator =
            ObjectAnimator.ofFloat(this, floatProperty(LEFT_ARROW_CENTER_X_PROPERTY) { setLeftArrowCenterPointX(it) }, initPoint, endPoint, initPoint).apply {
                duration = 800L
                repeatCount = ObjectAnimator.INFINITE
            }

        return leftArrowAnimator!!
    }

    /**
     * Mirror of the left arrow animation, nudging outward from 77% to 78% of the width.
     */
    private fun createRightArrowAnimator(): ObjectAnimator {
        rightArrowAnimator?.cancel()

        val initPoint = width * .77f
        val endPoint = width * .78f
        rightArrowAnimator =
            ObjectAnimator.ofFloat(this, floatProperty(RIGHT_ARROW_CENTER_X_PROPERTY) { setRightArrowCenterPointX(it) }, initPoint, endPoint, initPoint).apply {
                duration = 800L
                repeatCount = ObjectAnimator.INFINITE
            }

        return rightArrowAnimator!!
    }

    /**
     * Wraps a setter lambda as a Property so ObjectAnimator calls the setter directly instead of
     * finding it by name. get returns 0, which goes unused because every animator built with it is
     * given explicit start values.
     */
    private fun floatProperty(
        name: String,
        setter: MicrophonePanelView.(Float) -> Unit
    ): Property<MicrophonePanelView, Float> =
        object : Property<MicrophonePanelView, Float>(Float::class.javaObjectType, name) {
            override fun get(view: MicrophonePanelView): Float = 0f
            override fun set(view: MicrophonePanelView, value: Float) = view.setter(value)
        }

    // The setters below are called by ObjectAnimator through the properties built by floatProperty,
    // except setCenterIconPosition, which animateCenterIcon still looks up by name.
    @Keep
    private fun setSendIconSize(size: Float) {
        sendIconSize = size
        invalidate()
    }

    @Keep
    private fun setTrashIconSize(size: Float) {
        trashIconSize = size
        invalidate()
    }

    @Keep
    private fun setLargeWaveRadius(radius: Float) {
        largeWaveRadius = radius
        invalidate()
    }

    @Keep
    private fun setSmallWaveRadius(radius: Float) {
        smallWaveRadius = radius
        invalidate()
    }

    @Keep
    private fun setCenterIconPosition(x: Float) {
        centerIconPosition.x = x
        invalidate()
    }

    @Keep
    private fun setLeftArrowCenterPointX(x: Float) {
        leftArrowCenter.x = x
        invalidate()
    }

    @Keep
    private fun setRightArrowCenterPointX(x: Float) {
        rightArrowCenter.x = x
        invalidate()
    }

    /**
     * Slides centerIconPosition.x from startX to endX over 180 ms; idle drawing uses that x, so
     * after a release the microphone moves from the finger to the edge of the chosen zone.
     */
    fun animateCenterIcon(startX: Float, endX: Float): ObjectAnimator {
        centerIconAnimator?.cancel()

        centerIconAnimator =
            ObjectAnimator.ofFloat(this, CENTER_ICON_POSITION_PROPERTY, startX, endX).apply {
                duration = 180
            }

        return centerIconAnimator!!
    }

    /**
     * Both limits are milliseconds, compared against the timer's remaining time.
     */
    fun setMinLength(length: Int) {
        minLength = length.toLong()
    }

    /**
     * Also resets remainingMillis so the elapsed time reads zero; the timer's own length stays
     * fixed once countDownTimer has been created.
     */
    fun setMaxLength(length: Int) {
        maxLength = length.toLong()
        remainingMillis = maxLength
    }

    private fun startCounter() {
        countDownTimer.start()
    }

    private fun cancelCounter() {
        countDownTimer.cancel()
    }

    /**
     * Makes maxLength - remainingMillis zero again for the next recording.
     */
    private fun resetCounter() {
        remainingMillis = maxLength
    }

    fun setIsInterrupted(isInterrupted: Boolean) {
        this.isInterrupted = isInterrupted
    }

    /**
     * Stops the timer and all animations and returns to the idle layout; it also sets
     * isInterrupted so any touch gesture still in progress is ignored.
     */
    fun resetState() {
        setIsInterrupted(true)

        cancelCounter()
        createTrashIconAnimator().cancel()
        createSendIconAnimator().cancel()
        createLeftArrowAnimator().cancel()
        createRightArrowAnimator().cancel()
        createLargeWaveCircleAnimator().cancel()
        createSmallWaveCircleAnimator().cancel()
        resetCounter()

        centerX = width / 2f
        isRecording = false
        // The indexed assignment calls PointF.set(x, y), centering the microphone again after
        // animateCenterIcon may have moved it.
        centerIconPosition[width * .5f] = height * .5f
        leftArrowCenter.x = width * .22f
        rightArrowCenter.x = width * .77f
        isSendSelected = false
        isTrashSelected = false

        invalidate()
    }

    /**
     * Events reported to the listener; which ones fire on release depends on whether the panel was
     * locked and which zone was selected.
     */
    interface OnStatusChangeListener {

        fun onRecordStart()
        fun onRecordTooShort()
        fun onShortRecordCanceled()
        fun onSendZoneEntered()
        fun onCancelZoneEntered()
        fun onCancelZoneExited()
        fun onCancelZoneReleased()
        fun onRecordPaused()

        fun onSendRecord()
        fun onSendCanceled()

        fun onCancelRecordTrash()
    }

    fun setOnStatusChangeListener(onStatusChangeListener: OnStatusChangeListener) {
        statusListener = onStatusChangeListener
    }

    /**
     * Places every anchor from the measured size: trash and send at 12% and 87% of the width,
     * arrows at 22% and 77%, all on the vertical middle. On a 1000 x 200 px view trash sits at
     * (120, 100), send at (870, 100) and circleRadius is 70.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // The indexed assignments call PointF.set(x, y).
        trashCenter[widthSize * .12f] = heightSize * .5f
        sendCenter[widthSize * .87f] = heightSize * .5f
        leftArrowCenter[widthSize * .22f] = heightSize * .5f
        rightArrowCenter[widthSize * .77f] = heightSize * .5f
        centerX = widthSize / 2f
        centerIconPosition[widthSize * .5f] = heightSize * .5f
        circleRadius = heightSize * .35f
        cancelTextX = leftArrowCenter.x + dpToPixelsFloat(29.5f)
        sendTextX = rightArrowCenter.x - dpToPixelsFloat(29.5f)
    }

    /**
     * Draws back to front: the rounded background band, the two zone icons, the arrows and labels
     * while active, the wave rings, then the center circle and its icon.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // RectF indexed assignment calls set(left, top, right, bottom), giving a band from 5% to
        // 95% of the width and 33% to 67% of the height.
        rect[width * .05f, height * .33f, width * .95f] = height * .67f
        canvas.drawRoundRect(
            rect,
            dpToPixelsFloat(22.26f),
            dpToPixelsFloat(22.26f),
            backgroundPaint
        )

        // The tint shows state: blue50 while recording with this zone selected, blue90 while
        // recording otherwise or locked, gray when idle.
        if (trashBitmap != null) {
            textBounds[0, 0, trashBitmap!!.width] = trashBitmap!!.height
            // The icon square is 2 * trashIconSize wide, so it grows as the size animator runs.
            rect[trashCenter.x - trashIconSize, trashCenter.y - trashIconSize, trashCenter.x + trashIconSize] =
                trashCenter.y + trashIconSize
            if (isRecording) {
                if (isTrashSelected) {
                    canvas.drawBitmap(trashBitmap!!, textBounds, rect, blue50TintPaint)
                } else {
                    canvas.drawBitmap(trashBitmap!!, textBounds, rect, blue90TintPaint)
                }
            } else if (isLocked) {
                canvas.drawBitmap(trashBitmap!!, textBounds, rect, blue90TintPaint)
            } else {
                canvas.drawBitmap(trashBitmap!!, textBounds, rect, grayTintPaint)
            }
        }

        if (sendBitmap != null) {
            textBounds[0, 0, sendBitmap!!.width] = sendBitmap!!.height
            rect[sendCenter.x - sendIconSize, sendCenter.y - sendIconSize, sendCenter.x + sendIconSize] =
                sendCenter.y + sendIconSize
            if (isRecording) {
                if (isSendSelected) {
                    canvas.drawBitmap(sendBitmap!!, textBounds, rect, blue50TintPaint)
                } else {
                    canvas.drawBitmap(sendBitmap!!, textBounds, rect, blue90TintPaint)
                }
            } else if (isLocked) {
                canvas.drawBitmap(sendBitmap!!, textBounds, rect, blue90TintPaint)
            } else {
                canvas.drawBitmap(sendBitmap!!, textBounds, rect, grayTintPaint)
            }
        }

        // Arrows and labels appear only while recording or locked; each arrow box is 59 by 30 dp,
        // centered on the animated arrow x.
        if ((isRecording || isLocked) && leftArrowBitmap != null) {
            textBounds[0, 0, leftArrowBitmap!!.width] = leftArrowBitmap!!.height
            rect[leftArrowCenter.x - dpToPixelsFloat(29.5f), leftArrowCenter.y - dpToPixelsFloat(15f), leftArrowCenter.x + dpToPixelsFloat(
                29.5f
            )] = leftArrowCenter.y + dpToPixelsFloat(15f)
            canvas.drawBitmap(leftArrowBitmap!!, textBounds, rect, grayTintPaint)
        }

        if ((isRecording || isLocked) && rightArrowBitmap != null) {
            textBounds[0, 0, rightArrowBitmap!!.width] = rightArrowBitmap!!.height
            rect[rightArrowCenter.x - dpToPixelsFloat(29.5f), rightArrowCenter.y - dpToPixelsFloat(15f), rightArrowCenter.x + dpToPixelsFloat(29.5f)] =
                rightArrowCenter.y + dpToPixelsFloat(15f)
            canvas.drawBitmap(rightArrowBitmap!!, textBounds, rect, grayTintPaint)
        }

        if (isRecording || isLocked) {
            // The baseline is half the height minus half of top plus bottom from the font metrics,
            // which centers the glyph box vertically.
            canvas.drawText(
                cancelText,
                cancelTextX, height * .5f - textPaint.fontMetrics.top / 2f - textPaint.fontMetrics.bottom / 2f, textPaint
            )
        }

        if (isRecording || isLocked) {
            textBounds.setEmpty()
            // Measures the label so it can be right-aligned, ending at sendTextX.
            textPaint.getTextBounds(sendText, 0, sendText.length, textBounds)
            canvas.drawText(
                sendText, sendTextX - textBounds.width(),
                height * .5f - textPaint.fontMetrics.top / 2f - textPaint.fontMetrics.bottom / 2f,
                textPaint
            )
        }

        // The rings follow the finger through centerX and are hidden once the panel is locked.
        if (isRecording && !isLocked) {
            canvas.drawCircle(
                centerX,
                centerIconPosition.y,
                largeWaveRadius,
                circleRingPaint
            )

            canvas.drawCircle(
                centerX,
                centerIconPosition.y,
                smallWaveRadius,
                circleRingPaint
            )
        }

        // Center icon: the send glyph when locked and the stop glyph while recording, both at
        // centerX; otherwise the microphone at centerIconPosition.x, which animateCenterIcon can
        // move.
        if (isLocked) {
            if (recordingSendBitmap != null) {
                canvas.drawCircle(
                    centerX,
                    centerIconPosition.y,
                    circleRadius,
                    circleBackgroundPaint
                )

                textBounds[0, 0, recordingSendBitmap!!.width] = recordingSendBitmap!!.height
                rect[centerX - dpToPixelsFloat(22.26f), centerIconPosition.y - dpToPixelsFloat(22.26f), centerX + dpToPixelsFloat(
                    22.26f
                )] = centerIconPosition.y + dpToPixelsFloat(22.26f)
                canvas.drawBitmap(recordingSendBitmap!!, textBounds, rect, recordingPaint)
            }
        } else if (isRecording) {
            if (recordingStopBitmap != null) {
                canvas.drawCircle(
                    centerX,
                    centerIconPosition.y,
                    circleRadius,
                    circleBackgroundPaint
                )
                textBounds[0, 0, recordingStopBitmap!!.width] = recordingStopBitmap!!.height
                rect[centerX - dpToPixelsFloat(15.35f), centerIconPosition.y - dpToPixelsFloat(15.35f), centerX + dpToPixelsFloat(
                    15.35f
                )] = centerIconPosition.y + dpToPixelsFloat(15.35f)
                canvas.drawBitmap(recordingStopBitmap!!, textBounds, rect, recordingPaint)
            }
        } else if (recordingBitmap != null) {
            canvas.drawCircle(
                centerIconPosition.x,
                centerIconPosition.y,
                circleRadius,
                circleBackgroundPaint
            )
            textBounds[0, 0, recordingBitmap!!.width] = recordingBitmap!!.height
            rect.set(
                centerIconPosition.x - dpToPixelsFloat(12.55f),
                centerIconPosition.y - dpToPixelsFloat(17.4f),
                centerIconPosition.x + dpToPixelsFloat(12.55f),
                centerIconPosition.y + dpToPixelsFloat(17.4f)
            )
            canvas.drawBitmap(recordingBitmap!!, textBounds, rect, recordingPaint)
        }
    }

    /**
     * Returns true to keep receiving the gesture's later events, except while interrupted, when
     * every event is reported as unhandled.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        // A gesture interrupted by resetState is ignored until its ACTION_UP clears the flag.
        if (isInterrupted) {
            if (MotionEvent.ACTION_UP == event.action) {
                setIsInterrupted(false)
            }
            return false
        }

        // The detector needs every event of the gesture, moves included, to time a long press and
        // to cancel it.
        gestureDetector?.onTouchEvent(event)

        when {
            event.action == MotionEvent.ACTION_MOVE -> {
                if (isRecording) {
                    // The icon is clamped to 170 px inside the trash and send centers. On a 1000
                    // px wide view the bounds are 290 and 700, the send zone starts at 600 (center
                    // 500 plus 10% of the width) and the trash zone lies below 500; between 500
                    // and 600 no selection changes.
                    centerX = when {
                        event.x < trashCenter.x + 170f -> trashCenter.x + 170f
                        event.x > sendCenter.x - 170f -> sendCenter.x - 170f
                        else -> {
                            // Zones are only evaluated while the finger stays between the clamped bounds.
                            if (event.x >= centerIconPosition.x + width * .1) {
                                // Called on every move inside the zone, not only on entry; the
                                // animations restart only on the transitions below.
                                statusListener?.onSendZoneEntered()
                                if (!isSendSelected) {
                                    isSendSelected = true
                                    createSendIconAnimator().start()
                                    createTrashIconAnimator().cancel()
                                    createRightArrowAnimator().start()
                                    createLeftArrowAnimator().cancel()
                                    // Cancel leaves an animated value where it stopped, so the
                                    // other side's icon size and arrow position are restored by
                                    // hand.
                                    trashIconSize = dpToPixelsFloat(17f)
                                    leftArrowCenter.x = width * .22f
                                } else if (isTrashSelected) {
                                    isTrashSelected = false
                                    createSendIconAnimator().start()
                                    createTrashIconAnimator().cancel()
                                    createRightArrowAnimator().start()
                                    createLeftArrowAnimator().cancel()
                                    trashIconSize = dpToPixelsFloat(17f)
                                    leftArrowCenter.x = width * .22f
                                }
                            } else if (event.x < centerIconPosition.x) {
                                // Mirror of the send zone for the trash side; onCancelZoneEntered
                                // also repeats on every move here.
                                statusListener?.onCancelZoneEntered()
                                if (!isTrashSelected) {
                                    isTrashSelected = true
                                    createTrashIconAnimator().start()
                                    createSendIconAnimator().cancel()
                                    createLeftArrowAnimator().start()
                                    createRightArrowAnimator().cancel()
                                    sendIconSize = dpToPixelsFloat(17f)
                                    rightArrowCenter.x = width * .77f
                                } else if (isSendSelected) {
                                    isSendSelected = false
                                    createTrashIconAnimator().start()
                                    createSendIconAnimator().cancel()
                                    createLeftArrowAnimator().start()
                                    createRightArrowAnimator().cancel()
                                    sendIconSize = dpToPixelsFloat(17f)
                                    rightArrowCenter.x = width * .77f
                                }
                            }
                            // Inside the bounds the icon follows the finger exactly.
                            event.x
                        }
                    }

                    invalidate()
                }
            }

            event.action == MotionEvent.ACTION_UP -> {
                if (isRecording) {
                    // Locked means the timer has already finished, so no counter is cancelled;
                    // this release reports onSendCanceled for the send zone, onCancelZoneReleased
                    // for the trash zone, and nothing when neither was entered.
                    if (isLocked) {
                        createTrashIconAnimator().cancel()
                        createSendIconAnimator().cancel()
                        createLeftArrowAnimator().cancel()
                        createRightArrowAnimator().cancel()
                        createLargeWaveCircleAnimator().cancel()
                        createSmallWaveCircleAnimator().cancel()

                        centerX = width / 2f
                        isRecording = false
                        isLocked = false
                        leftArrowCenter.x = width * .22f
                        rightArrowCenter.x = width * .77f
                        // The flags are read here and for the callbacks below before being cleared
                        // at the end, so that clearing has to stay last.
                        if (isSendSelected) {
                            animateCenterIcon(event.x, sendCenter.x - 170f).start()
                        } else if (isTrashSelected) {
                            animateCenterIcon(event.x, trashCenter.x + 170f).start()
                        }
                        invalidate()
                        if (isSendSelected) {
                            statusListener?.onSendCanceled()
                        } else if (isTrashSelected) {
                            statusListener?.onCancelZoneReleased()
                        }
                        isSendSelected = false
                        isTrashSelected = false
                    } else {
                        // Example: with minLength 1000 and maxLength 120000, a release after a
                        // last tick of 119200 gives an elapsed 800, which is too short.
                        if (maxLength - remainingMillis <= minLength) {
                            cancelCounter()
                            createTrashIconAnimator().cancel()
                            createSendIconAnimator().cancel()
                            createLeftArrowAnimator().cancel()
                            createRightArrowAnimator().cancel()
                            createLargeWaveCircleAnimator().cancel()
                            createSmallWaveCircleAnimator().cancel()
                            resetCounter()

                            centerX = width / 2f
                            isRecording = false
                            leftArrowCenter.x = width * .22f
                            rightArrowCenter.x = width * .77f
                            isSendSelected = false
                            isTrashSelected = false
                            invalidate()
                            statusListener?.onRecordTooShort()
                            statusListener?.onShortRecordCanceled()
                        } else {
                            // A long enough release sends or trashes according to the selected
                            // zone; a release in neither zone ends recording with no callback.
                            cancelCounter()
                            createTrashIconAnimator().cancel()
                            createSendIconAnimator().cancel()
                            createLeftArrowAnimator().cancel()
                            createRightArrowAnimator().cancel()
                            createLargeWaveCircleAnimator().cancel()
                            createSmallWaveCircleAnimator().cancel()

                            centerX = width / 2f
                            isRecording = false
                            leftArrowCenter.x = width * .22f
                            rightArrowCenter.x = width * .77f
                            if (isSendSelected) {
                                animateCenterIcon(event.x, sendCenter.x - 170f).start()
                            } else if (isTrashSelected) {
                                animateCenterIcon(event.x, trashCenter.x + 170f).start()
                            }
                            invalidate()
                            if (isSendSelected) {
                                statusListener?.onSendRecord()
                            } else if (isTrashSelected) {
                                statusListener?.onCancelRecordTrash()
                            }
                            isSendSelected = false
                            isTrashSelected = false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * Returns false; long presses are still detected because onTouchEvent forwards every event to
     * the detector itself.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    /**
     * Starts recording only when the long press lands inside the square of half-side circleRadius
     * around the microphone; when already locked it sets isRecording without restarting the timer
     * or animations.
     */
    override fun onLongPress(e: MotionEvent) {
        rect.set(
            centerIconPosition.x - circleRadius,
            centerIconPosition.y - circleRadius,
            centerIconPosition.x + circleRadius,
            centerIconPosition.y + circleRadius
        )
        if (rect.contains(e.x, e.y)) {
            isRecording = true
            if (!isLocked) {
                startCounter()
                statusListener?.onRecordStart()
                // The wave animators are rebuilt here, so their radii use the current height.
                createLargeWaveCircleAnimator().start()
                createSmallWaveCircleAnimator().start()
                invalidate()
            }
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    /**
     * Property names handed to ObjectAnimator; for floatProperty they are only labels, while
     * CENTER_ICON_POSITION_PROPERTY is turned into setCenterIconPosition by name, so renaming
     * either one stops the slide.
     */
    companion object {

        private const val CENTER_ICON_POSITION_PROPERTY: String = "centerIconPosition"
        private const val LEFT_ARROW_CENTER_X_PROPERTY: String = "leftArrowCenterPointX"
        private const val LARGE_WAVE_RADIUS_PROPERTY: String = "largeWaveRadius"
        private const val RIGHT_ARROW_CENTER_X_PROPERTY: String = "rightArrowCenterPointX"
        private const val SEND_ICON_SIZE_PROPERTY: String = "sendIconSize"
        private const val SMALL_WAVE_RADIUS_PROPERTY: String = "smallWaveRadius"
        private const val TRASH_ICON_SIZE_PROPERTY: String = "trashIconSize"
    }

}

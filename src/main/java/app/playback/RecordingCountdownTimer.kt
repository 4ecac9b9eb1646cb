/*
 * Counts down the remaining recording time in 100 ms ticks. On each tick it writes the current
 * segment's elapsed milliseconds into the last amplitudes entry and redraws the timestamp and
 * progress. When the time runs out it marks the limit as reached and stops the mic button.
 */
package app.playback

import android.os.CountDownTimer
import app.ui.mic.MicPanelBinding
import kotlin.math.roundToInt
import tw.welvivel.miin.R

class RecordingCountdownTimer(
    private val totalTime: Long,
    private val views: MicPanelBinding,
    private val presenter: VoiceViewHolder
) : CountDownTimer(totalTime, 100) {
    override fun onFinish() {
        views.progress.setSegments(presenter.amplitudes, true)
        with(views.micButton) {
            isLimitReached = true
            isRecording = false
            invalidate()
        }
        VoiceViewHolder.startEntranceAnimation(presenter, views)
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, totalTime 75 000 with 74 000 left stores 1 000; with 45 000 from earlier
        // segments, the label shows 46.
        presenter.amplitudes[presenter.amplitudes.size - 1] = totalTime - millisUntilFinished
        views.timestamp.text = views.timestamp.context.getString(
            R.string.story_posting_second,
            (presenter.amplitudes.sum() / 1000f).roundToInt()
        )
        views.progress.setSegments(presenter.amplitudes, false)
    }
}

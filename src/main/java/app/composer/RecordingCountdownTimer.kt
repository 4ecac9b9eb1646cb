/*
 * Counts down the recording time left in 100 ms ticks. On each tick it writes the current
 * segment's length into panel.timestamps, then updates the total seconds and the progress bar. At
 * zero it locks the microphone button.
 */
package app.composer

import android.os.CountDownTimer
import tw.welvivel.miin.databinding.ItemVoiceBinding
import kotlin.math.roundToInt

internal class RecordingCountdownTimer(
    private val millisInFuture: Long,
    private val view: ItemVoiceBinding,
    private val panel: RecordViewHolder,
) : CountDownTimer(millisInFuture, 100) {

    override fun onFinish() {
        view.microphoneButton.isLimitReached = true
        view.microphoneButton.isRecording = false
        view.microphoneButton.invalidate()
        view.recordProgressView.setSegments(panel.timestamps, true)
        RecordViewHolder.startRecording(panel, view)
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, with millisInFuture at 400000 and 390000 left, the last segment becomes
        // 10000 ms.
        panel.timestamps[panel.timestamps.lastIndex] = millisInFuture - millisUntilFinished
        panel.clickListener.setRecordingTime(
            (panel.timestamps.sum() / 1000f).roundToInt()
        )
        view.recordProgressView.setSegments(panel.timestamps, false)
    }
}

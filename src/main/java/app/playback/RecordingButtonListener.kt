/*
 * Drives the microphone panel through one recording segment. Starting a recording writes a new PCM
 * file, switches the panel into recording mode and starts a RecordingCountdownTimer for whatever
 * remains of the 120 s limit. The fragment's amplitudes list is shared with that timer, which
 * keeps overwriting the list's last entry with the elapsed milliseconds of the current segment.
 * Every stop path resets the mic button, cancels the timer, or both.
 */
package app.playback

import android.view.View
import app.ui.mic.MicPanelBinding
import audio.AudioRecorder
import tw.welvivel.miin.microphone_panel.MicrophoneButton

class RecordingButtonListener(
    private val fragment: VoiceViewHolder,
    private val layout: MicPanelBinding,
    private val previewLayout: MicPanelBinding
) :
    MicrophoneButton.Listener {
    override fun onRecordingStart() {
        // Each segment file is named by its start time in milliseconds, so a name sort orders
        // segments by time as long as the names have the same number of digits.
        fragment.recorder.startRecording("${fragment.postDirectory}/${System.currentTimeMillis()}.pcm", object : AudioRecorder.RecordingListener {
            override fun onStart() {
                with(layout) {
                    rainbow.visibility = View.GONE
                    indicatorLayout.visibility = View.GONE
                    timestamp.visibility = View.VISIBLE
                    playIcon.visibility = View.VISIBLE

                    controls.visibility = View.VISIBLE

                    // Each visible button is reset to full opacity and its start position, then
                    // faded and slid off-screen over 600 ms. The send button moves left past its
                    // own width, and the cancel button moves right to the preview root's width.
                    if (sendButton.visibility != View.INVISIBLE) {
                        sendButton.alpha = 1f
                        sendButton.x = fragment.startX
                        sendButton.animate().alpha(0f).x(-sendButton.width.toFloat()).setDuration(600)
                    }

                    if (cancelButton.visibility != View.INVISIBLE) {
                        cancelButton.alpha = 1f
                        cancelButton.x = fragment.endX
                        cancelButton.animate().alpha(0f).x(previewLayout.root.width.toFloat()).setDuration(600)
                    }

                    if (helpIcon.visibility != View.INVISIBLE) {
                        helpIcon.alpha = 1f
                        helpIcon.animate().alpha(0f).setDuration(600).translationX(helpIcon.width.toFloat()).start()
                    }

                    // Opens a new segment entry at 0 ms. For example, if the earlier entries sum
                    // to 45 000, the new timer runs for 75 000 ms.
                    fragment.amplitudes.add(0)
                    // Remaining time of the 120 s limit after the segments recorded so far
                    val millisInFuture: Long = 120 * 1000 - fragment.amplitudes.sum()
                    fragment.countdownTimer = RecordingCountdownTimer(millisInFuture, previewLayout, fragment)
                    fragment.countdownTimer!!.start()
                }

                fragment.recorder.stopPlayback()
            }

            override fun onPermissionDenied() {
                layout.micButton.reset()
            }

            override fun onStop() {
                layout.micButton.reset()
                fragment.itemClick.release()
            }

            override fun onFinish() {
                layout.micButton.reset()
            }
        }, object : AudioRecorder.DataListener {
            override fun onProgress(progress: Int) {
                fragment.setProgressColors(progress)
            }

            override fun onData(byteArray: ByteArray) {}
        }) {
            layout.micButton.reset()
            VoiceViewHolder.startEntranceAnimation(fragment, previewLayout)
            fragment.countdownTimer?.cancel()
            fragment.countdownTimer = null
        }
    }

    /**
     * The timer is cancelled before it is nulled, so the old timer's onFinish cannot fire later.
     */
    override fun onRecordingStop() {
        VoiceViewHolder.startEntranceAnimation(fragment, previewLayout)
        fragment.countdownTimer?.cancel()
        fragment.countdownTimer = null
    }
}

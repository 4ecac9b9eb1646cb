/*
 * Connects the microphone button to the audio recorder for a voice post. Starting writes to a .pcm
 * file in the post directory, named by the current time. When recording begins, the left item's
 * side icons fade and slide away, a new zero-length segment is opened in panel.timestamps, and a
 * countdown starts for the time left. Stopping cancels that countdown and passes the segment list
 * on. RecordingCountdownTimer shares panel.recorder and panel.timestamps with this class.
 */
package app.composer

import android.view.View
import app.threads.ThreadState
import audio.AudioRecorder
import tw.welvivel.miin.databinding.ItemVoiceBinding as VoiceItemBinding
import tw.welvivel.miin.R
import tw.welvivel.miin.microphone_panel.MicrophoneButton

internal class MicrophoneRecordingCallback(
    private val panel: RecordViewHolder,
    private val leftView: VoiceItemBinding,
    private val rightView: VoiceItemBinding
) : MicrophoneButton.Listener {

    override fun onRecordingStart() {
        panel.controller.startRecording(
            "${panel.postDir}/${System.currentTimeMillis()}.pcm",
            object : AudioRecorder.RecordingListener {
                override fun onStart() {
                    leftView.rainbow.visibility = View.GONE
                    panel.clickListener.dismissKeyboard()

                    leftView.iconDelete.run {
                        // Icons that are already hidden are skipped, so they are not animated
                        // again.
                        if (visibility != View.INVISIBLE) {
                            alpha = 1f
                            animate()
                                .alpha(0f)
                                .translationX(-width.toFloat())
                                .setDuration(600L)
                        }
                    }

                    leftView.iconPlay.run {
                        if (visibility != View.INVISIBLE) {
                            alpha = 1f
                            // Starts the slide from the icon's home position.
                            translationX = 0f
                            animate()
                                .alpha(0f)
                                .translationX(width.toFloat())
                                .setDuration(600L)
                        }
                    }

                    // Each start adds a new segment at the end, and RecordingCountdownTimer
                    // overwrites this last entry with the elapsed time on every tick.
                    panel.timestamps.add(0L)
                    val total = panel.timestamps.sum()
                    // Recording is limited to 15 minutes in total
                    val duration = 900000L - total
                    // The timer is stored in panel.recorder so that onRecordingStop can cancel it.
                    panel.recorder = RecordingCountdownTimer(duration, rightView, panel)
                        .also { it.start() }

                    leftView.iconPlay.setImageResource(R.drawable.ic_voice_post_play_previous)
                }

                override fun onStop() {
                    leftView.microphoneButton.reset()
                    panel.clickListener.resetRecording()
                }

                override fun onPermissionDenied() {
                    leftView.microphoneButton.reset()
                }

                override fun onFinish() {
                    leftView.microphoneButton.reset()
                }
            },
            object : AudioRecorder.DataListener {
                override fun onProgress(vol: Int) {
                    panel.sendAmplitude(vol)
                }

                override fun onData(data: ByteArray) {
                    panel.voiceSettings.write(data)
                }
            },
            {
                // This third callback resets the button and then takes the same stop path as a
                // stop by the user.
                leftView.microphoneButton.reset()
                onRecordingStop()
            }
        )
    }

    override fun onRecordingStop() {
        panel.voiceSettings.setState(ThreadState.STOP)
        RecordViewHolder.startRecording(panel, rightView)

        // Cancelling the timer before clearing it stops further onTick writes to the timestamps.
        panel.recorder?.cancel()
        panel.recorder = null

        // The final segment list is handed on only after the countdown is gone.
        panel.clickListener.setTimestamps(panel.timestamps)
    }
}

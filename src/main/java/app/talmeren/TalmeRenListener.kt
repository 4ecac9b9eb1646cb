/*
 * Turns the microphone panel's gesture callbacks into recording, sending, cancelling and hint
 * actions on the owning dialog fragment. A press stops any playback and starts a recording into a
 * new time-stamped .pcm file through the fragment's audio controller. The panel's send or cancel
 * gestures later stop that recording. They then either pass the result to the presenter's send
 * with the current story id or run the shared cancel coroutine. Zone changes only swap the hint
 * text shown by the presenter's view. The recorder's own callbacks flip the recording flag, reset
 * the panel and may raise a microphone-permission alert.
 */
package app.talmeren

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import app.selladex.onCancelCoroutine
import app.ui.Alert
import app.ui.AlertButton
import audio.AudioRecorder
import kotlinx.coroutines.launch
import tw.welvivel.miin.R
import tw.welvivel.miin.microphone_panel.MicrophonePanelView
import tw.welvivel.miin.sound_comment.databinding.DialogFragmentTalmeRenBinding

internal class TalmeRenListener(
    private val fragment: TalmeRenDialogFragment,
    private val panel: DialogFragmentTalmeRenBinding
) : MicrophonePanelView.OnStatusChangeListener {
    /**
     * Only onRecordTooShort reads this: it warns only while the flag is false. The
     * recording callbacks below set it.
     */
    private var recording = false
    override fun onRecordStart() {
        // Playback is stopped first, so it does not keep playing while capture runs.
        fragment.audioPlayer.stop()
        // The file name is the start time in milliseconds: a start at 1234 ms writes
        // <commentDirectory>/1234.pcm. The trailing callback routes to onCancelRecordTrash.
        fragment.audioController.startRecording(
            "${fragment.commentDirectory}/${System.currentTimeMillis()}.pcm",
            object : AudioRecorder.RecordingListener {
                override fun onStart() {
                    // Cleared here, so a too-short release during this recording still shows the
                    // warning.
                    recording = false
                }

                override fun onPermissionDenied() {
                    // Set so that onRecordTooShort stays silent, and the panel's state is reset.
                    recording = true
                    panel.microphonePanel.resetState()
                }

                override fun onStop() {
                    // As with a denial, the flag silences the too-short warning and the panel is
                    // reset, and then a permission alert is offered.
                    recording = true
                    panel.microphonePanel.resetState()
                    // If the fragment has no parentListener, no alert appears.
                    fragment.parentListener?.showAlert(
                        Alert(
                            fragment.getString(R.string.need_permission_title),
                            fragment.getString(R.string.permission_microphone),
                            AlertButton(fragment.getString(R.string.forward)) {
                                // Both buttons clear the panel's interrupted flag before doing
                                // anything else.
                                fragment.binding.microphonePanel.setIsInterrupted(false)
                                // Open the app's system settings page, if something can show it
                                val context = fragment.requireContext().applicationContext
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        // A package: URI points the settings screen at this app's
                                        // own details page.
                                        data = Uri.parse("package:" + context.packageName)
                                    }
                                val resolveInfo: List<ResolveInfo> =
                                    fragment.requireContext().applicationContext.packageManager
                                        .queryIntentActivities(
                                            intent,
                                            PackageManager.MATCH_DEFAULT_ONLY
                                        )
                                // If no activity resolves the intent, the tap only clears the
                                // interrupted flag.
                                if (resolveInfo.isNotEmpty())
                                    context.startActivity(intent.apply {
                                        // The flag is needed because the activity is started from
                                        // the application context, not from an Activity.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    })
                            },
                            AlertButton(fragment.getString(R.string.cancel)) {
                                fragment.binding.microphonePanel.setIsInterrupted(false)
                                // Closes the alert that was passed to the button.
                                it.dismiss()
                            })
                    )
                }

                override fun onFinish() {
                    // Cleared again when the recorder finishes.
                    recording = false
                }
            },
            null,
            callback = {
                onCancelRecordTrash()
            }
        )
    }

    override fun onSendCanceled() {
        // Stops the recording the same way onSendRecord does and sends the result for the current
        // story id.
        fragment.audioController.stopRecording {
            fragment.presenter.send(fragment.storyId.value, it)
        }
    }

    override fun onCancelZoneEntered() {
        // Hints go through the presenter's view, and nothing shows while no view is attached.
        fragment.presenter.view?.showMessage(
            fragment.presenter.resUtils.getStringById(R.string.sound_comment_release_to_cancel)
        )
    }

    override fun onCancelZoneExited() {
        fragment.presenter.view?.showMessage(
            fragment.presenter.resUtils.getStringById(R.string.sound_comment_send_or_cancel)
        )
    }

    override fun onShortRecordCanceled() {
        fragment.presenter.view?.showMessage(
            fragment.presenter.resUtils.getStringById(R.string.sound_comment_default_hint)
        )
    }

    /**
     * Warns only while recording is false, that is after onStart or onFinish, or before any
     * recorder callback has run.
     */
    override fun onRecordTooShort() {
        if (!recording) {
            // Like the chat room's panel: a too short recording only warns.
            fragment.presenter.launch(fragment.presenter.dispatcherProvider.ioDispatcher) {
                fragment.presenter.view?.showWarning(
                    fragment.presenter.resUtils.getStringById(R.string.sound_comment_duration_alert_too_short)
                )
            }
        }
    }

    override fun onSendZoneEntered() {
        fragment.presenter.view?.showMessage(
            fragment.presenter.resUtils.getStringById(R.string.sound_comment_release_to_send)
        )
    }

    override fun onCancelRecordTrash() {
        // Once stopRecording calls back, the shared cancel coroutine runs on the IO dispatcher;
        // onCancelZoneReleased does the same.
        fragment.audioController.stopRecording {
            fragment.presenter.launch(fragment.presenter.dispatcherProvider.ioDispatcher) {
                onCancelCoroutine(fragment.presenter)
            }
        }
    }

    override fun onCancelZoneReleased() {
        fragment.audioController.stopRecording {
            fragment.presenter.launch(fragment.presenter.dispatcherProvider.ioDispatcher) {
                onCancelCoroutine(fragment.presenter)
            }
        }
    }

    /**
     * This leaves the recorder running and only shows the length warning.
     */
    override fun onRecordPaused() {
        // Like the chat room's panel: reaching the length limit warns.
        fragment.presenter.launch(fragment.presenter.dispatcherProvider.ioDispatcher) {
            fragment.presenter.view?.showWarning(
                fragment.presenter.resUtils.getStringById(R.string.sound_comment_duration_alert_exceeded)
            )
        }
    }

    override fun onSendRecord() {
        // The stopped recording's result goes to the presenter together with the current storyId
        // value.
        fragment.audioController.stopRecording {
            fragment.presenter.send(fragment.storyId.value, it)
        }
    }
}

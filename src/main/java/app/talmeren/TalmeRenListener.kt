package app.talmeren

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import app.selladex.OnCancelCoroutine
import app.selladex.TalmeRenDeleteJob
import app.selladex.TalmeRenSendJob
import app.ui.Alert
import app.ui.AlertButton
import app.ui.microphone.MicrophonePanelBinding
import audio.AudioRecorder
import kotlinx.coroutines.launch
import tw.welvivel.miin.R
import tw.welvivel.miin.microphone_panel.MicrophonePanelView

/**
 * Connects the microphone panel's gestures to the fragment's recorder and presenter. Each way of
 * stopping hands the finished recording to a different follow-up.
 */
internal class TalmeRenListener(
    private val fragment: TalmeRenDialogFragment,
    private val panel: MicrophonePanelBinding
) : MicrophonePanelView.OnStatusChangeListener {
    /**
     * Only onRecordTooShort reads this: it launches the send job only while the flag is false. The
     * recording callbacks below set it.
     */
    private var recording = false
    override fun onRecordStart() {
        // Playback is stopped first so it does not run while the microphone records.
        fragment.player.stop()
        // Each file is named by its start time in milliseconds, so two recordings started in the
        // same millisecond would share one path.
        fragment.audioController.startRecording(
            "${fragment.commentDirectory}/${System.currentTimeMillis()}.pcm",
            object : AudioRecorder.RecordingListener {
                override fun onStart() {
                    recording = false
                }

                override fun onPermissionDenied() {
                    recording = true
                    panel.microphonePanel.resetState()
                }

                override fun onStop() {
                    recording = true
                    panel.microphonePanel.resetState()
                    // Both alert buttons clear the panel's interrupted state before doing anything
                    // else.
                    fragment.parentListener?.showAlert(
                        Alert(
                            fragment.getString(R.string.need_permission_title),
                            fragment.getString(R.string.permission_microphone),
                            AlertButton(fragment.getString(R.string.forward)) {
                                fragment.binding.microphonePanel.setIsInterrupted(false)
                                // Open the app's system settings page, if something can show it
                                val context = fragment.requireContext().applicationContext
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.parse("package:" + context.packageName)
                                    }
                                // startActivity throws ActivityNotFoundException when no activity
                                // matches, so this query guards it. With no match, the tap only
                                // clears the interrupted state.
                                val resolveInfo: List<ResolveInfo> =
                                    fragment.requireContext().applicationContext.packageManager
                                        .queryIntentActivities(
                                            intent,
                                            PackageManager.MATCH_DEFAULT_ONLY
                                        )
                                if (resolveInfo.isNotEmpty())
                                    context.startActivity(intent.apply {
                                        // The launch goes through the application context rather
                                        // than an activity, which requires NEW_TASK.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    })
                            },
                            AlertButton(fragment.getString(R.string.cancel)) {
                                fragment.binding.microphonePanel.setIsInterrupted(false)
                                it.dismiss()
                            })
                    )
                }

                override fun onFinish() {
                    recording = false
                }
            },
            null,
            onRecordCanceled = {
                onCancelRecordTrash()
            }
        )
    }

    override fun onSendCanceled() {
        fragment.audioController.stopRecording {
            fragment.presenter.send(fragment.storyId.value, it)
        }
    }

    override fun onCancelZoneEntered() {
        fragment.presenter.view?.showHint(
            fragment.presenter.resourceProvider.getString(R.string.sound_comment_release_to_cancel)
        )
    }

    override fun onCancelZoneExited() {
        fragment.presenter.view?.showHint(
            fragment.presenter.resourceProvider.getString(R.string.sound_comment_send_or_cancel)
        )
    }

    override fun onShortRecordCanceled() {
        fragment.presenter.view?.showHint(
            fragment.presenter.resourceProvider.getString(R.string.sound_comment_default_hint)
        )
    }

    override fun onRecordTooShort() {
        if (!recording) {
            fragment.presenter.launch(
                fragment.presenter.dispatchers.getDispatcher(),
                block = TalmeRenSendJob(fragment.presenter)
            )
        }
    }

    override fun onSendZoneEntered() {
        fragment.presenter.view?.showHint(
            fragment.presenter.resourceProvider.getString(R.string.sound_comment_release_to_send)
        )
    }

    /**
     * Runs the same cancel coroutine as onCancelZoneReleased, launched from the recorder's stop
     * callback.
     */
    override fun onCancelRecordTrash() {
        fragment.audioController.stopRecording {
            fragment.presenter.launch(
                fragment.presenter.dispatchers.getDispatcher(),
                block = OnCancelCoroutine(fragment.presenter)
            )
        }
    }

    override fun onCancelZoneReleased() {
        fragment.audioController.stopRecording {
            fragment.presenter.launch(
                fragment.presenter.dispatchers.getDispatcher(),
                block = OnCancelCoroutine(fragment.presenter)
            )
        }
    }

    /**
     * This leaves the recorder running and only launches the delete job.
     */
    override fun onRecordPaused() {
        fragment.presenter.launch(
            fragment.presenter.dispatchers.getDispatcher(),
            block = TalmeRenDeleteJob(fragment.presenter)
        )
    }

    override fun onSendRecord() {
        fragment.audioController.stopRecording {
            fragment.presenter.send(fragment.storyId.value, it)
        }
    }
}

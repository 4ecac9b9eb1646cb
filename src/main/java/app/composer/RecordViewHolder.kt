/*
 * Holds the state of one voice-recording row: its binding, the timestamps taken from the
 * WeldeLiaView listener, and a temp folder for recorded files that is created on first use. The
 * static startRecording stops the AudioRecorder from getInstance(), resets the amplitude to zero
 * and fades in the delete and play icons. Amplitude values reach the listener through a
 * main-looper Handler, so sendAmplitude can be called from any thread while setRecordingProgress
 * runs on the UI thread.
 */
package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import storage.PathValidator
import app.weldelia.WeldeLiaView
import audio.AudioRecorder
import java.io.File
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.databinding.ItemVoiceBinding

class RecordViewHolder(
    val binding: ItemVoiceBinding,
    itemClick: WeldeLiaView,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        @JvmStatic
        fun startRecording(holder: RecordViewHolder, itemBinding: ItemVoiceBinding) {
            holder.run {
                controller.stopRecording { }
                clickListener.hideLoading()
                sendAmplitude(0)
                itemBinding.iconDelete.run {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).translationX(0f).setDuration(600)
                        .setListener(object : AnimatorListenerAdapter() {

                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Visibility is set once more when the fade ends, so the icon ends
                                // up visible after the animation.
                                itemBinding.iconDelete.visibility = View.VISIBLE
                            }
                        })

                }
                itemBinding.iconPlay.run {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).translationX(0f).setDuration(600)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                itemBinding.iconPlay.visibility = View.VISIBLE
                            }
                        })
                }
                // Posting is enabled only once at least one timestamp exists; an empty list
                // disables it.
                clickListener.setPostButtonEnabled(!timestamps.isEmpty())

            }
        }

        const val MSG_AMPLITUDE = 0
    }

    val voiceSettings = itemClick.getVoiceSettings()
    /**
     * Falls back to a new empty list when the listener returns null, so timestamps is never null.
     */
    @JvmField var timestamps: MutableList<Long> = itemClick.getTimestamps() ?: arrayListOf()

    internal var recorder: RecordingCountdownTimer? = null
    @JvmField var isRecording = false
    /**
     * Creates miin_temp under the app's files directory and then its post subfolder, parent first
     * because mkdir makes one level only; the value is the post path.
     */
    val postDir by lazy {
        val dir = MiinContextProvider.appContext!!.filesDir.absolutePath + "/miin_temp"
        if (!PathValidator.exists(dir)) {
            File(dir).mkdir()
        }
        "$dir/post".also { if (!PathValidator.exists(it)) {
            File(it).mkdir()
        } }
    }
    @JvmField var controller: AudioRecorder = AudioRecorder.getInstance()
    /**
     * Reads clickListener, declared below, only when a message is handled, which is after
     * construction.
     */
    val amplitudeHandler: Handler = object : Handler(
        Looper.getMainLooper()
    ) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_AMPLITUDE -> clickListener.setRecordingProgress(msg.data.getInt("KEY_AMPLITUDE"))
            }
        }
    }
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    fun sendAmplitude(amplitude: Int) {
        val message = Message.obtain()
        val bundle = Bundle()
        bundle.putInt("KEY_AMPLITUDE", amplitude)
        message.what = MSG_AMPLITUDE
        message.data = bundle
        amplitudeHandler.sendMessage(message)
    }

    @JvmField val clickListener: WeldeLiaView = itemClick

}

/*
 * Holds one voice recorder row: its binding, the presenter, the shared AudioRecorder, a post
 * directory under the app's files folder, and state for the bar strip and button positions.
 * PostItemAdapter creates it, reads postDirectory and wires listeners on bind.
 * startEntranceAnimation stops recording, resets the row and slides the buttons in from offscreen.
 * startX and endX are captured on its first run after layout, so later runs return the buttons to
 * the same resting places. setProgressColors paints the bar strip that the adapter fills.
 */
package app.playback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.mic.MicPanelBinding

import audio.AudioRecorder

import storage.PathValidator

import profile.voice.ProfileVoicePresenterApi

import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R

import java.io.File

class VoiceViewHolder(
    @JvmField
    val binding: MicPanelBinding,
    @JvmField
    val itemClick: ProfileVoicePresenterApi
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Built on first access: it creates miin_temp under filesDir, then post inside it, one mkdir
     * each so the parent exists first. appContext must be set, or the !! throws.
     */
    val postDirectory by lazy {
        val context = MiinContextProvider.appContext!!
        val dataDirectory =
            "${context.filesDir.absolutePath}/miin_temp"

        if (!PathValidator.exists(dataDirectory)) {
            val file =
                File(dataDirectory)
            file.mkdir()
        }

        val postDir = "$dataDirectory/post"
        if (!PathValidator.exists(postDir)) {
            val file =
                File(postDir)
            file.mkdir()
        }
        postDir
    }

    @JvmField
    val audioManager =
        binding.rootView.context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    @JvmField
    var amplitudes = ArrayList<Long>()

    @JvmField
    var recorder: AudioRecorder

    @JvmField
    var startX = 0f
    @JvmField
    var endX = 0f

    var countdownTimer: RecordingCountdownTimer? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {

        @JvmField
        val initialProgress = 0

        fun startEntranceAnimation(holder: VoiceViewHolder, binding: MicPanelBinding) {
            holder.recorder.stopRecording {}

            binding.playIcon.visibility = View.INVISIBLE

            // initialProgress is 0, so every bar goes back to pureBlack.
            holder.setProgressColors(initialProgress)
            binding.controls.visibility = View.INVISIBLE

            // Remember the resting positions the first time the buttons are laid out
            if (holder.startX == 0f && holder.endX == 0f) {
                // These are read before the buttons are moved offscreen below; reading later would
                // store the offscreen start values. If both are still 0 (not yet laid out), a
                // later call captures them again.
                holder.startX = binding.sendButton.x
                holder.endX = binding.cancelButton.x
            }

            // sendButton starts one width left of the origin and slides to startX, while
            // cancelButton starts at the root's right edge and slides to endX. Each fades in over
            // 600ms.
            binding.sendButton.apply {
                alpha = 0f
                x = -width.toFloat()
                visibility = View.VISIBLE
            }.animate()
                .alpha(1f)
                .x(holder.startX)
                .setDuration(600)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.sendButton.visibility = View.VISIBLE
                    }
                })

            binding.cancelButton.apply {
                alpha = 0f
                x = binding.rootView.width.toFloat()
                visibility = View.VISIBLE
            }.animate()
                .alpha(1f)
                .x(holder.endX)
                .setDuration(600)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cancelButton.visibility = View.VISIBLE
                    }
                })

            // helpIcon is moved by translation instead of x, starting one width to the right of
            // its laid-out place and returning to zero offset.
            binding.helpIcon.apply {
                alpha = 0f
                visibility = View.VISIBLE
                translationX = width.toFloat()
            }.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(600)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cancelButton.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * Every holder shares AudioRecorder.instance, creating and storing one the first time none
     * exists, so all rows act on the same recorder.
     */
    init {
        recorder =
            AudioRecorder.instance ?: AudioRecorder(null, null).also {
                AudioRecorder.instance = it
            }
    }

    /**
     * Colours the first index bars white and the rest pureBlack. With 40 bars, index 10 whitens
     * bars 0 to 9; 0 or less leaves all black, and 40 or more makes all white.
     */
    fun setProgressColors(index: Int) {
        val c = binding
        for (i in 0 until c.controls.childCount) {
            if (i < index) {
                c.controls.getChildAt(i).setBackgroundColor(Color.WHITE)
            } else {
                c.controls.getChildAt(i)
                    .setBackgroundResource(R.color.pureBlack)
            }
        }
    }
}

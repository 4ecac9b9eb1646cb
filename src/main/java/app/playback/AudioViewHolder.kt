/*
 * Binds one recorder row to playback events. Each callback compares the event's URL with the
 * presenter's final audio path, and only a matching source that is playing shows the pause icon,
 * animation and elapsed time. Any other update puts the row back to idle.
 */
package app.playback

import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsHelpers
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.ui.mic.InputBinding
import profile.voice.ProfileVoicePresenterApi
import tw.welvivel.miin.R

internal class AudioViewHolder(
    val binding: InputBinding,
    @JvmField
    val itemClick: ProfileVoicePresenterApi
) : RecyclerView.ViewHolder(binding.rootView), MediaSourceCallback, MediaSourceListener {

    /**
     * Shows the elapsed time while the current title is playing.
     */
    override fun onSourceReady(audioData: MediaSource) {
        // Events for another URL, or for this URL while paused, leave the hint untouched here, and
        // onSourceUpdated does the reset.
        if (audioData.url == itemClick.getFinalAudioPath() && audioData.isPlaying) {
            binding.hint.text = AnalyticsHelpers.formatDuration(audioData.position)
        }
    }

    /**
     * Switches the icon, animation and time between the playing and the idle state.
     */
    override fun onSourceUpdated(audioData: MediaSource) {
        if (audioData.url == itemClick.getFinalAudioPath() && audioData.isPlaying == true) {
            binding.icon.setImageResource(R.drawable.ic_edit_comment_pause)
            binding.animation.playAnimation()
        } else {
            binding.animation.cancelAnimation()
            // Progress is set back to 0 so the idle row shows the start of the animation, not the
            // frame where it stopped.
            binding.animation.progress = 0f
            binding.icon.setImageResource(R.drawable.ic_edit_comment_play)
            binding.hint.text = AnalyticsHelpers.formatDuration(0L)
        }
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}

/*
 * Binds one UserItem row in a RecyclerView and reacts to media playback callbacks. model must be
 * assigned before any callback arrives. Each callback ignores a source whose url differs from the
 * model's audioUrl.
 */
package app.ui.audio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.list.CardContentBinding
import app.channel.explore.UserItem
import app.analytics2.AnalyticsHelpers as DurationFormatter
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener

class AudioViewHolder(
    val binding: CardContentBinding,
    val controller: ExploreController
) : RecyclerView.ViewHolder(binding.root),
    MediaSourceCallback,
    MediaSourceListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var model: UserItem

    /**
     * When playing, shows and runs the animation. Otherwise it shows the static view, pauses the
     * animation and resets the footer to the bare username.
     */
    fun setPlaying(playing: Boolean) {
        if (playing) {
            binding.playingDefault.visibility = View.GONE
            binding.playing.visibility = View.VISIBLE
            binding.playing.playAnimation()
        } else {
            binding.playingDefault.visibility = View.VISIBLE
            binding.playing.visibility = View.GONE
            binding.playing.pauseAnimation()

           binding.footerText.text = "@${model.username}"
        }
    }

    override fun onSourceReady(audioData: MediaSource) {
        if (model.audioUrl != audioData.url) {
            return
        }
        val duration = audioData.duration
        val timestamp = audioData.position
        // Shows the remaining time; for example, a duration of 90 and a position of 30 pass 60 to
        // formatDuration.
        binding.footerText.text = "@${model.username}・-${DurationFormatter.formatDuration(duration - timestamp)}"
    }

    override fun onSourceUpdated(audioData: MediaSource) {
        if (model.audioUrl != audioData.url) {
            return
        }
        val playing = audioData.isPlaying
        setPlaying(playing)
    }
}

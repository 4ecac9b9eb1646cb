/*
 * A row holder for audio stories that redraws its audio icon when playback changes. As a
 * MediaSourceCallback it receives MediaSource updates and shows the model's playing icon only for
 * the story the update names and only while it plays.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.Story
import app.ui.binding4.HotStoryBinding

class StoryAudioViewHolder(
    val binding: HotStoryBinding,
    val controller: StoryActionListener
) : RecyclerView.ViewHolder(binding.root), MediaSourceCallback {

    /**
     * This must be assigned before any update arrives, because onSourceUpdated reads it first and
     * a lateinit read before assignment throws.
     */
    lateinit var model: StoryBaseModel

    override fun onSourceUpdated(audioData: MediaSource) {
        val model = this.model
        val data = audioData as? Story ?: return
        // An update for another story resets this row to its idle icon, so two rows never both
        // show the playing icon.
        if (model.storyId.value != data.storyId) {
            binding.audioIcon.setImageResource(model.trendLevel.iconRes)
        } else {
            val resource = if (audioData.isPlaying) model.trendLevel.playingIconRes else model.trendLevel.iconRes
            binding.audioIcon.setImageResource(resource)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

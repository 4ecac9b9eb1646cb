/*
 * Story row holder that also listens for media source updates.
 */
package app.home.list

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearItemBinding
import app.model2.MediaSource
import app.model2.MediaSourceListener
import app.model2.Story
import app.utils.GeneralHelper

class PlayerViewHolder(val binding: LinearItemBinding, val controller: PlayerController) :
    RecyclerView.ViewHolder(binding.container), MediaSourceListener {
    /**
     * This is set by PlayerAdapter on each bind and is null until the first bind.
     */
    var mediaMetadata: MediaMetadataCompat? = null

    override fun onSourceReady(audioData: MediaSource) {
        // Sources that are not a Story are ignored.
        val story = (audioData as? Story) ?: return
        // This is false when no metadata is bound yet or when the ids differ.
        val isPlaying = story.storyId == mediaMetadata?.getLong("miin.player.story_id")
        if (!isPlaying) {
            // A row that is not playing goes back to its artist line, or is cleared if no metadata
            // is bound.
            binding.titleText.text = mediaMetadata?.let { it.getString(METADATA_KEY_ARTIST) ?: "" }
            binding.descriptionText.isSelected = false
            return
        }
        binding.titleText.text = with(GeneralHelper) {
            // A zero duration drops the progress part entirely, so the line shows only the
            // nickname.
            val progress = if (audioData.duration != 0L) {
                buildString {
                    append('・')
                    append(audioData.position.formatMinSec())
                    append('/')
                    append(audioData.duration.formatMinSec())
                }
            } else {
                ""
            }

            // For example, with a nonzero duration the text is the nickname, then '・', the
            // formatted position, '/' and the formatted duration.
            story.nickName + progress
        }

        // Only the row that is playing is left selected.
        binding.descriptionText.isSelected = true
    }
}

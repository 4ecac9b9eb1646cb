/*
 * DiffUtil callback keyed on the story id stored in the metadata.
 */
package app.home.list

import android.support.v4.media.MediaMetadataCompat
import androidx.recyclerview.widget.DiffUtil

internal object PlayerDiffHolder {
    val diffCallback = object : DiffUtil.ItemCallback<MediaMetadataCompat>() {
        override fun areItemsTheSame(
            oldItem: MediaMetadataCompat,
            newItem: MediaMetadataCompat
        ): Boolean = oldItem.getLong("miin.player.story_id") == newItem.getLong("miin.player.story_id")

        override fun areContentsTheSame(oldItem: MediaMetadataCompat, newItem: MediaMetadataCompat): Boolean =
                oldItem.getLong("miin.player.story_id") == newItem.getLong("miin.player.story_id")
    }
}

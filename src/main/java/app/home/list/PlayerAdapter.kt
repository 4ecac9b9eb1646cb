/*
 * Lists stories held as MediaMetadataCompat, diffing them by story id. Binding stores the metadata
 * on the holder and fills title and artist. Binding also shows the badge icon, sets the click
 * listener, and then hands the holder to the controller as a MediaSourceListener. That listener
 * lets PlayerViewHolder later replace the artist line with playback progress for the story that is
 * playing.
 */
package app.home.list

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.LinearItemBinding
import app.model2.BadgeType

class PlayerAdapter(private val controller: PlayerController) :
    ListAdapter<MediaMetadataCompat, PlayerViewHolder>(PlayerDiffHolder.diffCallback) {
    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val mediaMetaData = getItem(position)
        // The holder needs this metadata later to compare story ids in onSourceReady.
        holder.mediaMetadata = mediaMetaData
        // 基本數據
        holder.binding.descriptionText.isSelected = false
        holder.binding.descriptionText.text = mediaMetaData.getString(METADATA_KEY_TITLE)
        holder.binding.titleText.text = mediaMetaData.getString(METADATA_KEY_ARTIST) ?: ""
        // any badge other than "none" counts as golden
        holder.binding.iconImage.visibility =
            if ((if (mediaMetaData.getString("player_badge") == "none") BadgeType.None else BadgeType.Golden) == BadgeType.Golden)
                View.VISIBLE else View.GONE

        holder.binding.container.setOnClickListener(PlayStoryClickListener(holder, mediaMetaData))
        // Registration happens after the row is filled, so any progress update from the controller
        // overwrites the artist text written above.
        holder.controller.onItemBound(holder)
        // details are hidden at large font scales
        holder.binding.contentLayout.visibility = if ((holder.binding.container.resources.configuration.fontScale < 1.1))
            View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        return PlayerViewHolder(
                LinearItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                controller
        )
    }
}

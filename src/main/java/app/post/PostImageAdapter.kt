/*
 * Shows each post resource as a page with either a still image or a video player, chosen by
 * whether videoUri is Uri.EMPTY, plus a blurred backdrop. Video items get their player from the
 * MediaSourceProvider during binding. The attach and detach callbacks then keep the play control
 * in step, and rewind and pause videos that leave the window.
 */
package app.post

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostImageBinding
import app.model2.ResourceModel
import app.sharedetail.MediaSourceProvider
import app.ui.listeners.InfodemicViewHolder
import app.ui.listeners.LinkTextClickListener
import app.ui.util.ImageScaleType
import app.ui.util.loadUriImage
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import tw.welvivel.miin.R

class PostImageAdapter(
    private val itemClick: MediaSourceProvider
) :
    ListAdapter<ResourceModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Stores the item on the holder so the window callbacks can check it later.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is PostViewHolder && item != null) {
            holder.media = item
            holder.binding.apply {
                // Uri.EMPTY marks an image-only item; any other videoUri shows the player and its
                // control instead.
                image.visibility = if (Uri.EMPTY == item.videoUri) View.VISIBLE else View.GONE
                playerView.visibility = if (Uri.EMPTY != item.videoUri) View.VISIBLE else View.GONE
                playerControl.visibility =
                    if (Uri.EMPTY == item.videoUri) View.GONE else View.VISIBLE
                if (Uri.EMPTY != item.videoUri) {
                    holder.itemClick.setListener(holder)
                    holder.playerControlView = playerControl
                    // The provider's result replaces any player kept from an earlier binding of
                    // this recycled holder.
                    val player = holder.itemClick.createMediaSource(item.videoUri)
                    holder.player = player
                    playerView.player = holder.player
                    val mediaItem = MediaItem.fromUri(item.videoUri)
                    holder.player?.setMediaSource(DefaultMediaSourceFactory(root.context).createMediaSource(mediaItem))
                    // On STATE_ENDED this listener rewinds, pauses and shows the play control.
                    holder.player?.addListener(PlayerStateListener(holder, this))
                    holder.player?.prepare()
                    playerControl.setOnClickListener(InfodemicViewHolder(holder, this, 2))
                    root.setOnClickListener(LinkTextClickListener(holder, this, 3))
                } else {
                    loadUriImage(image, item.uri, scaleType = ImageScaleType.FIT_CENTER)
                }
                // Falls back to videoUri when uri is Uri.EMPTY, so video items still get a
                // backdrop.
                loadUriImage(
                    imageBlur,
                    uri = if (Uri.EMPTY != item.uri) item.uri else item.videoUri,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                    blurred = true
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            PostImageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_post_image, parent, false)
            )
        return PostViewHolder(binding, itemClick)
    }

    class PostImageDiffCallback : DiffUtil.ItemCallback<ResourceModel>() {
        override fun areItemsTheSame(
            oldItem: ResourceModel,
            newItem: ResourceModel
        ): Boolean {
            // Equality decides both identity and contents, so an edited item diffs as a removal
            // plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ResourceModel,
            newItem: ResourceModel
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Shows the control only if the bound media has a video, hiding a control left over from an
     * earlier video binding.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PostViewHolder) {
            holder.playerControlView?.let {
                it.visibility =
                    if (Uri.EMPTY != holder.media?.videoUri) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Rewinds and pauses a leaving video and shows its play control, so scrolling back finds it at
     * the start.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is PostViewHolder) {
            holder.player?.seekTo(0L)
            holder.player?.setPlayWhenReady(false)
            holder.playerControlView?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = PostImageDiffCallback()
    }
}

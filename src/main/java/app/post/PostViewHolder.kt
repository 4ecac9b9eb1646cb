/*
 * Holds a post page's binding plus the media, player and play control that PostImageAdapter sets
 * while binding; as a Callback, onRetry shows the play control again.
 */
package app.post

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostImageBinding
import app.model2.ResourceModel
import app.sharedetail.Callback
import app.sharedetail.MediaSourceProvider
import com.google.android.exoplayer2.SimpleExoPlayer

class PostViewHolder(
    val binding: PostImageBinding,
    val itemClick: MediaSourceProvider
) : RecyclerView.ViewHolder(binding.root), Callback {
    companion object {
        /**
         * Matches the 0 that getItemViewType returns when it is not overridden, as in
         * PostImageAdapter.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }

    var media: ResourceModel? = null
    @JvmField
    var player: SimpleExoPlayer? = null
    var playerControlView: AppCompatImageView? = null
    override fun onRetry() {
        this.playerControlView?.let {
            it.visibility = View.VISIBLE
        }
    }
}

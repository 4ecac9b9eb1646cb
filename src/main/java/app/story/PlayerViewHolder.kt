/*
 * RecyclerView holder for a story media item that carries its player, context, controller, icon
 * views and an isEnabled flag as mutable fields, none of which it assigns itself. Its only
 * behavior is showing the player controls when loading finishes.
 */
package app.story

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.story2.LoadCallback
import app.story2.MediaLiveData
import app.story2.StoryCommands
import com.google.android.exoplayer2.SimpleExoPlayer as c0
import app.binding.StoryImageBinding

class PlayerViewHolder(
    val binding: StoryImageBinding,
    val itemClick: StoryCommands,
) : RecyclerView.ViewHolder(binding.root),
    LoadCallback {

    var player: c0? = null

    var context: Context? = null

    var controller: MediaLiveData? = null

    var soundIcon: AppCompatImageView? = null

    var fullscreenIcon: AppCompatImageView? = null

    /**
     * Starts false; ResetFlagAction clears it back to false.
     */
    var isEnabled: Boolean = false

    override fun onLoaded() {
        binding.includeView.playerControl.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}

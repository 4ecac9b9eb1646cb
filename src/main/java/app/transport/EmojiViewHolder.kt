/*
 * Binds one user row and reacts to player updates for that user's audio. Updates are matched by
 * comparing the item's audioUrl with the source url, so rows for other users ignore them. The
 * playing flag swaps the action icon for the loading animation, and the ready callback shows the
 * remaining time after the username.
 */
package app.transport

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsHelpers
import app.binding2.ProfileHeaderBinding
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import emojilist.UserModel

class EmojiViewHolder(
  val binding: ProfileHeaderBinding,
  val callbacks: Transport
) : RecyclerView.ViewHolder(binding.root), MediaSourceCallback,
  MediaSourceListener {
  var item: UserModel? = null

  companion object {
    const val VIEW_TYPE = 0
  }

  fun updatePlayingState(playing: Boolean) {
    if (playing) {
      binding.actionIcon.visibility = View.GONE
      binding.loadingAnimation.visibility = View.VISIBLE
      binding.loadingAnimation.playAnimation()
    } else {
      binding.actionIcon.visibility = View.VISIBLE
      binding.loadingAnimation.visibility = View.GONE
      binding.loadingAnimation.pauseAnimation()
      // Stopping resets the bio to the plain handle, dropping any remaining-time suffix.
      binding.bioText.text = "@" + item?.username
    }
  }

  override fun onSourceUpdated(audioData: MediaSource) {
    val data = item
    if (data?.audioUrl != audioData.url) return
    updatePlayingState(audioData.isPlaying)
  }

  override fun onSourceReady(audioData: MediaSource) {
    val data = item
    if (data?.audioUrl != audioData.url) return
    // Duration 90000 and position 30000 give 60000, formatted by AnalyticsHelpers and appended
    // after a middle dot and minus.
    val duration = audioData.duration - audioData.position
    binding.bioText.text = "@" + item?.username + "\u30fb-" + AnalyticsHelpers.formatDuration(duration)
  }
}

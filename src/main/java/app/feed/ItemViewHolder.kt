/*
 * RecyclerView holder keeping a FrameTwoTextBinding, rooted at its frame, together with a FeedView
 * controller.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.FrameTwoTextBinding
import app.feed2.FeedView

class ItemViewHolder(
    val binding: FrameTwoTextBinding,
    val controller: FeedView,
) : RecyclerView.ViewHolder(binding.frame) {
    companion object {
        const val ZERO = 0
    }
}

/*
 * Holder pairing a FrameRootBinding row with the FeedView it reports to.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.FrameRootBinding
import app.feed2.FeedView

internal class ControllerViewHolder(
        val binding: FrameRootBinding,
        val controller: FeedView) : RecyclerView.ViewHolder(binding.frame)

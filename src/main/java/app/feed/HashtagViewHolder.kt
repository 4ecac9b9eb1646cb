/*
 * Holder pairing a FrameTextBinding row with the FeedView it reports to.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.FrameTextBinding
import app.feed2.FeedView

internal class HashtagViewHolder(
        val binding: FrameTextBinding,
        val controller: FeedView) : RecyclerView.ViewHolder(binding.frame)

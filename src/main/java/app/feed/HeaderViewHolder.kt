/*
 * RecyclerView holder keeping a CardBinding, rooted at its card, and a FeedView controller.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.CardBinding
import app.feed2.FeedView

class HeaderViewHolder(
    val binding: CardBinding,
    val controller: FeedView,
) : RecyclerView.ViewHolder(binding.card)

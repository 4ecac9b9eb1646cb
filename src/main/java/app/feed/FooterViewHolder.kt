/*
 * RecyclerView holder keeping a LinearBodyBinding, rooted at its rootLayout, together with a
 * FeedView controller.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.LinearBodyBinding
import app.feed2.FeedView

class FooterViewHolder(
    val binding: LinearBodyBinding,
    val controller: FeedView,
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        const val ZERO = 0
    }
}

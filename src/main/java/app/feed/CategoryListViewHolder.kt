/*
 * Row that hosts a horizontally scrolling hashtag list backed by HashtagAdapter.
 */
package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.feed.FrameRecyclerBinding
import app.feed2.FeedView

internal class CategoryListViewHolder(
        binding: FrameRecyclerBinding,
        private val controller: FeedView) :
        RecyclerView.ViewHolder(binding.frame) {

    /**
     * A Lazy, so callers read adapter.value. The init block below forces it, so the adapter exists
     * once construction ends.
     */
    val adapter = lazy { HashtagAdapter(controller) }

    init {
        binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.frame.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter.value
    }

}

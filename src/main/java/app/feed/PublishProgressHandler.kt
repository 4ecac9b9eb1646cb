/*
 * Reacts to upload status codes for the story list by removing progress rows, adding one, and
 * forwarding codes to index listeners. Code 600 removes every kind of progress row. In the
 * Following category, a row matching the presenter's state (Normal, TomBear or Small) is added in
 * front of the first model-backed item. Codes 0..100 and 500 are then forwarded, and 700 is
 * forwarded before the presenter redoes the layout for the screen size.
 */
package app.feed

import app.binding.feed.CommentSheetBinding
import app.feed2.FeedItem.SmallCardUploadProgressItem
import app.feed2.FeedItem.TbUploadProgressItem
import app.feed2.FeedItem.UploadProgressItem
import app.feed2.HasBaseModel
import app.model2.CategoryType
import app.ui.util.getScreenSize

class PublishProgressHandler(private val host: FeedFragment,private val binding: CommentSheetBinding) :
    (Int?) -> Unit {
    override fun invoke(index: Int?) {
        val adapter = host.storyAdapter
        // Lists with one item or none get no progress rows; after 700 the Following tab is still
        // reloaded (the else below), so a first story shows.
        if (adapter.currentList.size > 1) {
            // 600 removes all upload progress items from the list
            if (index == 600) {
                // The list is copied because submitList only diffs when it is given a new list
                // instance.
                val items = adapter.currentList.toMutableList()
                // All three row kinds are removed whatever the current state is, so a row left
                // over from another layout also goes.
                items.removeIf(NormalItemFilter)
                items.removeIf(TomBearItemFilter)
                items.removeIf(SmallItemFilter)
                adapter.submitList(items)
                return
            }
            if (host.category == CategoryType.Following) {
                if (host.presenter.getState() == app.feed2.CategoryType.Normal) {
                    // A row is added only when none of this type is present yet, so repeated
                    // progress codes don't stack rows.
                    if (adapter.currentList
                            .reversed()
                            .firstOrNull { it is UploadProgressItem } == null
                    ) {
                        val items = adapter.currentList.toMutableList()
                        // The row goes before the first model-backed item, e.g. with a header at 0
                        // and a story at 1 it lands at 1; the list needs at least one such item.
                        items.add(
                            items.indexOfFirst { it is HasBaseModel },
                            UploadProgressItem(host.firstMediaUri)
                        )

                        // The scroll runs in the commit callback, after the diff is applied, so
                        // the new row is already in place.
                        adapter.submitList(items) { binding.secondListView.smoothScrollToPosition(0) }
                    }
                } else if (host.presenter.getState() == app.feed2.CategoryType.TomBear) {
                    if (adapter.currentList
                            .reversed()
                            .firstOrNull { it is TbUploadProgressItem } == null
                    ) {
                        val items = adapter.currentList.toMutableList()
                        items.add(
                            items.indexOfFirst { it is HasBaseModel },
                            TbUploadProgressItem(host.firstMediaUri)
                        )

                        adapter.submitList(items) { binding.secondListView.smoothScrollToPosition(0) }
                    }
                } else if (host.presenter.getState() == app.feed2.CategoryType.Small) {
                    if (adapter.currentList
                            .reversed()
                            .firstOrNull { it is SmallCardUploadProgressItem } == null
                    ) {
                        val items = adapter.currentList.toMutableList()
                        items.add(
                            items.indexOfFirst { it is HasBaseModel },
                            SmallCardUploadProgressItem
                        )

                        adapter.submitList(items) { binding.secondListView.smoothScrollToPosition(0) }
                    }
                }
                // The index is taken as non-null here; codes outside 0..100, 500 and 700 reach no
                // listener, and outside Following nothing is forwarded.
                if (index!! in 0..100 || index == 500)
                    host.indexListeners.forEach { it.onIndexChanged(index) }
                else if (index == 700) {
                    host.indexListeners.forEach { it.onIndexChanged(index) }
                    host.presenter.updateLayout(host.getScreenSize(), false)
                }
            }
        } else if (index == 700 && host.category == CategoryType.Following) {
            host.presenter.updateLayout(host.getScreenSize(), false)
        }
    }
}

/*
 * A predicate that matches SmallCardUploadProgressItem rows, so they can be removed from feed
 * lists.
 */
package app.feed

import app.feed2.FeedItem
import app.feed2.FeedItem.SmallCardUploadProgressItem

object SmallItemFilter : (FeedItem) -> Boolean {
    override fun invoke(it: FeedItem): Boolean {
        return it is SmallCardUploadProgressItem
    }
}

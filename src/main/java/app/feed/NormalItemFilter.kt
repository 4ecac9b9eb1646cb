/*
 * A predicate that matches plain UploadProgressItem rows, so they can be removed from feed lists.
 */
package app.feed

import app.feed2.FeedItem
import app.feed2.FeedItem.UploadProgressItem

object NormalItemFilter : (FeedItem) -> Boolean {
    override fun invoke(it: FeedItem): Boolean {
        return it is UploadProgressItem
    }
}

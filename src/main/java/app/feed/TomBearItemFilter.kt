/*
 * A predicate that matches TbUploadProgressItem rows, so they can be removed from feed lists.
 */
package app.feed

import app.feed2.FeedItem
import app.feed2.FeedItem.TbUploadProgressItem

object TomBearItemFilter : (FeedItem) -> Boolean {
    override fun invoke(it: FeedItem): Boolean {
        return it is TbUploadProgressItem
    }
}

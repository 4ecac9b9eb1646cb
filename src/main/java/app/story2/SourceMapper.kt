/*
 * Declares the conversion of a PostDomain post into a FeedItem.Status feed entry.
 */
package app.story2

import app.domain.PostDomain

interface SourceMapper {
    fun map(post: PostDomain): FeedItem.Status
}

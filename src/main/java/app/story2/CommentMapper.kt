/*
 * Converts one comment domain object into one feed list item.
 */
package app.story2

import app.domain.CommentDomain

interface CommentMapper {
    fun map(domain: CommentDomain): FeedItem
}

/*
 * Contract for turning a story domain object into an optional social feed item.
 */
package app.story2

import app.domain.SocialSourcesDomain as StoryDomain

interface ContentMapper {
    fun map(domain: StoryDomain): FeedItem.Social?
}

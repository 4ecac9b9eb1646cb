package app.story2

import app.domain.StoryDomain

interface ContentMapper {
    /**
     * A null result means no social item is built from this domain.
     */
    fun map(domain: StoryDomain): FeedItem.SocialItem?
}

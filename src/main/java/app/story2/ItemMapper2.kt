/*
 * Maps a news-sources domain object to an optional News feed item.
 */
package app.story2

import app.domain.NewsSourcesDomain as NewsDomain

interface ItemMapper2 {
    fun map(domain: NewsDomain): FeedItem.News?
}

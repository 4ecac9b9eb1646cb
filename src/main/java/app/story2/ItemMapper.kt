/*
 * Maps a nation-sources domain item to a nation feed item, or null.
 */
package app.story2

import app.domain.NationSourcesDomain

interface ItemMapper {
    fun toItem(item: NationSourcesDomain): FeedItem.Nation?
}

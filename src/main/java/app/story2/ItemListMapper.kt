/*
 * Maps an optional list of TTER domain items to one feed item.
 */
package app.story2

import app.domain.TTERDomain

interface ItemListMapper {
    fun mapItems(items: List<TTERDomain>?): FeedItem.TTER?
}

/*
 * Converts each TTERDomain's loc, title, url and imageUrl into a TTERItem inside one
 * FeedItem.TTER.
 */
package app.story2

import app.domain.TTERDomain

class ItemListMapperImpl : ItemListMapper {
    override fun mapItems(items: List<TTERDomain>?): FeedItem.TTER? {
        // Null input yields null, not an empty TTER.
        if (items == null) return null
        // Entries keep the input order.
        return FeedItem.TTER(items.map { item ->
            FeedItem.TTERItem(
                loc = item.loc,
                title = item.title,
                url = item.url,
                imageUrl = item.imageUrl
            )
        })
    }
}

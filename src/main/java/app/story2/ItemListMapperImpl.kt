package app.story2

import app.domain.TTERDomain

class ItemListMapperImpl : ItemListMapper {
    override fun mapItems(items: List<TTERDomain>?): FeedItem.TTERItem? {
        // A null list gives null, and an empty list gives an item with no entries.
        if (items == null) return null
        // Entries keep the input order, with each imageUrl copied into locationList.
        return FeedItem.TTERItem(items.map { item ->
            FeedItem.TterEntry(
                loc = item.loc,
                title = item.title,
                url = item.url,
                locationList = item.imageUrl
            )
        })
    }
}

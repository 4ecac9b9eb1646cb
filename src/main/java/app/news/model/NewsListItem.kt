/*
 * News list rows, each tagged with its ItemType: a news card, or a title carrying a count.
 */
package app.news.model

sealed class NewsListItem(val type: ItemType) {

    data class Card(
        val news: NewsModel
    ) : NewsListItem(ItemType.Card)


    data class Title(
        val count: Int
    ) : NewsListItem(ItemType.Title)
}

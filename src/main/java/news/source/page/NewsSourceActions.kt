/*
 * Declares the callback that shows the details of a news card.
 */
package news.source.page

import app.news.model.NewsListItem

interface NewsSourceActions {
    fun showSourceDetail(card: NewsListItem.Card)
}

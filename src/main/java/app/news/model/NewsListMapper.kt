/*
 * A contract that turns a NewsListDto into meta, a count and list items.
 */
package app.news.model

import app.model2.Meta
import app.story.remote.NewsListDto

interface NewsListMapper {
    fun map(dto: NewsListDto): Triple<Meta, Int, List<NewsListItem>>
}

/*
 * Converts a NewsListDto into paging meta, the DTO's source count and a list of news card items.
 * Only sources whose state equals BlockState.Normal's value become cards, and they keep their
 * order.
 */
package app.news.model

import app.model2.Meta
import app.story.remote.NewsListDto
import app.model2.BlockState

class DefaultNewsListMapper : NewsListMapper {
    override fun map(dto: NewsListDto): Triple<Meta, Int, List<NewsListItem>> {
        val meta = Meta(
            dto.meta.isEnd,
            dto.meta.cursor
        )

        val newsModelList = mutableListOf<NewsListItem>()

        val newsModelList2 = dto.sources.mapNotNull { source ->
            when (source.state) {
                // A Normal source must carry data, because the non-null assertion throws
                // otherwise; every other state is skipped.
                BlockState.Normal.value -> {
                    val item = NewsModel(
                        createTime = source.data!!.createAt,
                        title = source.data.title,
                        url = source.data.url,
                        sourceName = source.data.sourceName,
                        sourceLogo = source.data.sourceLogo?.minByOrNull {
                            // Takes the logo with the smallest width, and a null or empty logo
                            // list yields an empty string.
                            it.width
                        }?.url.orEmpty(),
                    )
                    newsModelList.add(NewsListItem.Card(item))
                }

                else -> null
            }
        }

        return Triple(meta, dto.sourceCount, newsModelList)
    }
}

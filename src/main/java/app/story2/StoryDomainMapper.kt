package app.story2

import app.domain.NewsListDomain
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.RelativeTimeFormatter
import app.utils.ResourceHelper

class StoryDomainMapper constructor(
    private val timeFormatter: RelativeTimeFormatter,
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val nameResolver: StreamFactory
) : ItemMapper2 {
    override fun map(input: NewsListDomain): FeedItem.NewsItem? {
        val newsLeast = input.news
        // No news yields no feed item: callers get null, never an empty list.
        if (newsLeast.isEmpty()) return null
        val model = newsLeast.map {
            // The formatted time always carries a leading '・' separator.
            val createTime = '・' + timeFormatter.format(it.createTime)
            val title = it.title
            val url = it.url
            val sourceName = it.sourceName
            // The logo is picked for the extra-small avatar size; a null pick becomes an empty
            // string.
            val sourceLogo = idealPicturePicker.pickPictureUrl(
                resUtils.avatarXsmallSize,
                it.sourceLogos.map { source -> nameResolver.newStream(source.width, source.url) }
            )
            NewsModel(createTime, title, url, sourceName, sourceLogo ?: "")
        }
        // A limited option means the list is not shown in full.
        val isShowAll = !input.option.isLimited
        return FeedItem.NewsItem(
            news = model,
            externalWebUrl = input.externalWebUrl,
            isShowAll = isShowAll
        )
    }
}

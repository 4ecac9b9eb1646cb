/*
 * Maps a news-sources domain result to a feed news item, formatting each source's date and
 * choosing its logo for the extra-small avatar size.
 */
package app.story2

import app.domain.NewsSourcesDomain as NewsListDomain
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
    override fun map(input: NewsListDomain): FeedItem.News? {
        val newsLeast = input.newsSources
        // An empty source list gives null, so no news item is produced.
        if (newsLeast.isEmpty()) return null
        val model = newsLeast.map {
            val createTime = "・" + timeFormatter.format2(it.publishDate)
            val title = it.title
            val url = it.articleUrl
            val sourceName = it.sourceDomainName
            // Turns each logo variant into a stream of width and URL, and the picker chooses one
            // for the extra-small avatar size; a null result becomes an empty string below.
            val sourceLogo = idealPicturePicker.pickPictureUrl(
                resUtils.getAvatarXsmallSize(),
                it.logos.map { source -> nameResolver.newStream(source.width, source.url) }
            )
            NewsModel(createTime, title, url, sourceName, sourceLogo ?: "")
        }
        // The see-all link is shown while more pages remain, that is, whenever meta.isEnd is
        // false.
        val isShowAll = !input.meta.isEnd
        return FeedItem.News(
            news = model,
            newsCount = input.totalSources,
            isShowingSeeAll = isShowAll
        )
    }
}

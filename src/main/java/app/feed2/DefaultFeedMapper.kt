/*
 * Builds a FeedModel from a FeedDomain by passing each story and the screen info to
 * feedRepository's mapToItem, keeping story order. mapItems hands ready item lists to that same
 * object's applyDisplayType.
 */
package app.feed2

import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.ResourceHelper
import domain2.FeedDomain
import screen.ScreenInfo

class DefaultFeedMapper(
    private val feedRepository: FeedItemMapper,
    idealPicturePicker: PictureSelector,
    private val idealPictureDataMapper: StreamFactory,
    resUtils: ResourceHelper
) : FeedMapper {

    override fun toFeedModel(domain: FeedDomain, screenInfo: ScreenInfo): FeedModel {
        val stories = domain.stories
        val storyList = stories.map {
            feedRepository.mapToItem(it, screenInfo)
        }
        // hostCount keeps its default of 0. toMutableList gives a fresh list that later code can
        // change; PlaceholderFeedMapper appends to it.
        return FeedModel(
            storyItems = storyList.toMutableList()
        )
    }

    override fun mapItems(items: List<FeedItem>): List<FeedItem> {
        return feedRepository.applyDisplayType(items)
    }
}

/*
 * Rows of the hashtag feed, each tagged with a HashtagItemType. Pagination is a single shared
 * marker, while StoryWithPicture exposes its StoryBaseModel as dataSource.
 */
package app.hashtag2

import app.ui.listeners.StoryBaseModel

sealed class HashtagItem(val type: HashtagItemType) {
    object Pagination: HashtagItem(HashtagItemType.Pagination)
    data class StoryWithPicture(
        val baseModel: StoryBaseModel
    ): HashtagItem(HashtagItemType.StoryWithPicture), HashtagDataProvider {
        override val dataSource: StoryBaseModel
            get() = baseModel
    }
}

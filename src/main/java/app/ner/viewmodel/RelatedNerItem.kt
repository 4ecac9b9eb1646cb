/*
 * Sealed list rows, each carrying a ChannelItem view type: a story row wrapping its base model, or
 * one pagination row.
 */
package app.ner.viewmodel

import app.hashtag2.HashtagItemType as ChannelItem // story rows are type 0 (NerListAdapter)
import app.ui.listeners.StoryBaseModel

sealed class RelatedNerItem(
        val type: ChannelItem,
) {
    data class StoryWithPictureItem(
            val baseModel: StoryBaseModel,
    ) : RelatedNerItem(ChannelItem.StoryWithPicture)

    data object PaginationItem : RelatedNerItem(ChannelItem.Pagination)
}

package app.feed2

import android.net.Uri
import app.ui.listeners.StoryBaseModel

/**
 * One row of the feed list. itemType picks the row's view type in FeedAdapter.
 */
sealed class FeedItem(val itemType: FeedItemType) {

    data class HotWithPictureAnimatedItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.HotWithPictureAnimated), HasBaseModel

    data class StoryWithPictureItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.StoryWithPicture), HasBaseModel

    data class IntegratedStoryItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.Integrate), HasBaseModel

    data class SmallCardItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.SmallCard), HasBaseModel

    /** The cards of a blocked user's story, one per card size. */
    data class BigCardBlockItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.BigCardBlock), HasBaseModel

    data class MiddleCardBlockItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.MiddleCardBlock), HasBaseModel

    data class SmallCardBlockItem(override val baseModel: StoryBaseModel) :
        FeedItem(FeedItemType.SmallCardBlock), HasBaseModel

    /** Upload progress rows; uri is the story's first picture, or Uri.EMPTY. */
    data class UploadProgressItem(val uri: Uri) : FeedItem(FeedItemType.UploadProgress)

    data class TbUploadProgressItem(val uri: Uri) : FeedItem(FeedItemType.TbUploadProgress)

    object SmallCardUploadProgressItem : FeedItem(FeedItemType.SmallCardUploadProgress)

    object HotHashtagItem : FeedItem(FeedItemType.HotHashtag)

    data class FollowingHashtagItem(val list: List<HashTagModel>) : FeedItem(FeedItemType.FollowingHashtag)

    /** The loading row after a page that is not the last. */
    object PaginationItem : FeedItem(FeedItemType.Pagination)
}

package app.feed2

/**
 * The view type of a feed row: FeedAdapter uses the ordinal as the RecyclerView view type.
 */
enum class FeedItemType {
    HotWithPictureAnimated,
    StoryWithPicture,
    Integrate,
    SmallCard,
    Divider,
    UploadProgress,
    TbUploadProgress,
    SmallCardUploadProgress,
    BigCardBlock,
    MiddleCardBlock,
    SmallCardBlock,
    HotHashtag,
    FollowingHashtag,
    Pagination,
}

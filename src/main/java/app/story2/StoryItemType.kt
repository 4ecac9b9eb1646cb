package app.story2

/**
 * Row kinds of the story page; FeedItem.typeOrdinal gives the ordinal as the adapter view type.
 */
enum class StoryItemType {
    StoryStatus,
    Story,
    Comment,
    CommentBlocked,
    MoreComment,
    Next,
    CommentSortType,
    PreviousComment,
    News,
    SimilarStory,
    Social,
    Infodemic,
    Ner,
    Nation,
    FactCheck,
    Tter
}

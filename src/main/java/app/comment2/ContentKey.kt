/*
 * Identifies a content source by kind; as data classes, keys with equal fields compare equal and
 * hash alike.
 */
package app.comment2

sealed class ContentKey {
    data class FeedKey(val tab: String, val category: String) : ContentKey()
    data class HashtagKey(val hashtag: String) : ContentKey()
    data class SearchKey(val keyword: String) : ContentKey()
    data class StoryKey(val storyId: Long) : ContentKey()
    /**
     * Holds the storyId alongside the commentId, so a comment key also names its story.
     */
    data class CommentKey(val storyId: Long, val commentId: Long) : ContentKey()
    data class UserKey(val userId: Long) : ContentKey()
}

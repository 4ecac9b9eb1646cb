package app.comment2

/**
 * Each variant is a data class, so keys with equal fields compare equal.
 */
sealed class ContentKey {
    data class Feed(val tab: String, val category: String) : ContentKey()
    data class Hashtag(val hashtag: String) : ContentKey()
    data class Search(val keyword: String) : ContentKey()
    data class Story(val storyId: Long) : ContentKey()
    data class Comment(val storyId: Long, val commentId: Long) : ContentKey()
    data class User(val userId: Long) : ContentKey()
}

/*
 * Closed set of six navigation targets, so a when over Route needs no else branch once all six are
 * handled.
 */
package app.story2

sealed class Route {
    data class Story(val storyId: Long) : Route()
    data class Hashtag(val hashtag: String) : Route()
    data class Comment(val storyId: Long, val commentId: Long) : Route()
    data class Search(val query: String) : Route()
    data class Feed(val tab: String, val category: String) : Route()
    data class User(val userId: Long) : Route()
}

/*
 * Turns a resolved deep-link action into a typed Route for navigation. DeepLinkParser implements
 * DestinationParser by matching domain.action against six destinations, each accepted in a hyphen
 * or an underscore spelling, and reading only the params that destination needs.
 */
package app.story2

import app.deeplink2.DeepLinkActionDomain

class DeepLinkParser : DestinationParser {
    override fun parse(domain: DeepLinkActionDomain): Route {
        // Any other action, including other casing such as "GOTO_STORY", throws "action is not
        // match", so callers get a plain Exception rather than null.
        return when (domain.action) {
            "goto-story", "goto_story" -> {
                // toLongOrNull yields null for a missing or non-numeric value, so a storyId of
                // "12a" also throws "storyId is null".
                val storyId = domain.params["storyId"]?.toLongOrNull()
                    ?: throw Exception("storyId is null")
                Route.Story(storyId)
            }
            "goto-user", "goto_user" -> {
                val userId = domain.params["userId"]?.toLongOrNull()
                    ?: throw Exception("userId is null")
                Route.User(userId)
            }
            "goto-hashtag", "goto_hashtag" -> Route.Hashtag(domain.params["hashtag"] ?: throw Exception("hashtag is null"))
            "goto-comment", "goto_comment" -> {
                val storyId = domain.params["storyId"]?.toLongOrNull()
                    ?: throw Exception("storyId is null")
                val commentId = domain.params["commentId"]?.toLongOrNull()
                    ?: throw Exception("commentId is null")
                Route.Comment(storyId, commentId)
            }
            "goto-search", "goto_search" -> Route.Search(domain.params["keyword"] ?: throw Exception("keyword is null"))
            "goto-feed", "goto_feed" -> {
                val tab = domain.params["tab"] ?: throw Exception("tab is null")
                val category = domain.params["category"] ?: throw Exception("category is null")
                Route.Feed(tab, category)
            }
            else -> throw Exception("action is not match")
        }
    }
}

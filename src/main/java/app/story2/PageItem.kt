/*
 * Lists what a story screen can render: feed item lists, a story page with reaction data, mention
 * and hashtag suggestions, a single comment, or fixed empty, spacer and error states.
 */
package app.story2

import app.model2.ReactionDomain
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

sealed class PageItem {
    data class Comments(val items: List<FeedItem>) : PageItem()
    data class StoryPage(
        val items: List<FeedItem>,
        val reactionResId: Int,
        val reactionDomains: List<ReactionDomain>
    ) : PageItem()
    data class Mention(val items: List<MentionSuggestion>) : PageItem()
    data class Hashtag(val items: List<HashtagSuggestion>) : PageItem()
    object EmptyPage : PageItem()
    object SpacerPage : PageItem()
    object ErrorPage : PageItem()
    /**
     * Wraps any single FeedItem; its type does not limit it to the comment variants.
     */
    data class Comment(val item: FeedItem) : PageItem()
}

/*
 * Suggestion list states: loading, or a loaded list of either hashtag or mention suggestions.
 */
package app.comment3

import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

sealed class HashtagState {
    data object Loading : HashtagState()
    data class HashtagSuccess(val hashtags: List<HashtagSuggestion>) : HashtagState()
    data class MentionSuccess(val mentions: List<MentionSuggestion>) : HashtagState()
}

/*
 * Handles suggestion requests from the caption editor by asking the holder's itemClick for mention
 * or hashtag matches and loading the results into the matching adapter.
 */
package app.composer

import ui.suggestions.CallApiListener

internal class InputSuggestionListener(
    private val panel: PostComposerViewHolder
) : CallApiListener {
    override fun onCallMentionAPI(input: CharSequence) {
        panel.itemClick.loadMentionSuggestions(input.toString()) {
            panel.defaultMentionAdapter.run {
                // The adapter is cleared first so each result list replaces the previous one.
                clear()
                addAll(it)
            }
        }
    }

    override fun onCallHashtagAPI(input: CharSequence) {
        panel.itemClick.loadHashtagSuggestions(input.toString()) {
            panel.defaultHashtagAdapter.run {
                clear()
                addAll(it)
            }
        }
    }
}

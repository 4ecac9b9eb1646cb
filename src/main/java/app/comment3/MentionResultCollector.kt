/*
 * Replaces the view model's mutableHashtags value with MentionSuccess wrapping the list, so a
 * later list overwrites the earlier one.
 */
package app.comment3

import ui.suggestions.MentionSuggestion

class MentionResultCollector(private val viewModel: CommonEditViewModel) {
    fun handle(result: List<MentionSuggestion>) {
        viewModel.mutableHashtags.value = HashtagState.MentionSuccess(result)
    }
}

/*
 * Replaces the view model's mutableHashtags value with HashtagSuccess wrapping the list, so a
 * later list overwrites the earlier one.
 */
package app.comment3

import ui.suggestions.HashtagSuggestion

class HashtagResultCollector(private val viewModel: CommonEditViewModel) {
    fun handle(result: List<HashtagSuggestion>) {
        viewModel.mutableHashtags.value = HashtagState.HashtagSuccess(result)
    }
}

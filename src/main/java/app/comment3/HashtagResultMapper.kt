/*
 * Turns each HashtagDto into a list of HashtagSuggestion with the view model's suggestions helper,
 * then emits that list.
 */
package app.comment3

import kotlinx.coroutines.flow.FlowCollector
import ui.suggestions.HashtagSuggestion

class HashtagResultMapper(
    private val downstream: FlowCollector<List<HashtagSuggestion>>,
    private val viewModel: CommonEditViewModel,
) : FlowCollector<app.comment4.HashtagDto> {
    override suspend fun emit(value: app.comment4.HashtagDto) {
        // Suspends until the downstream collector accepts the list.
        downstream.emit(viewModel.suggestions.toHashtagSuggestions(value))
    }
}

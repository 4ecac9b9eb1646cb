/*
 * Turns each MentionDto into a list of MentionSuggestion with the view model's suggestions helper,
 * then emits that list.
 */
package app.comment3

import kotlinx.coroutines.flow.FlowCollector
import app.comment4.MentionDto
import ui.suggestions.MentionSuggestion

class MentionResultMapper(
    private val downstream: FlowCollector<List<MentionSuggestion>>,
    private val viewModel: CommonEditViewModel,
) : FlowCollector<MentionDto> {
    override suspend fun emit(value: MentionDto) {
        // Suspends until the downstream collector accepts the list.
        downstream.emit(viewModel.suggestions.toMentionSuggestions(value))
    }
}

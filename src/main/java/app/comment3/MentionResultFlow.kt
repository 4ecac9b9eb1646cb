/*
 * Adapts a Flow of MentionDto into a Flow of suggestion lists by pushing each source item through
 * MentionResultMapper.
 */
package app.comment3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.comment4.MentionDto
import ui.suggestions.MentionSuggestion

class MentionResultFlow(
    private val source: Flow<MentionDto>,
    private val viewModel: CommonEditViewModel,
) : Flow<List<MentionSuggestion>> {
    override suspend fun collect(collector: FlowCollector<List<MentionSuggestion>>) {
        // Each collect call collects the source again, with a new mapper.
        source.collect(MentionResultMapper(collector, viewModel))
    }
}

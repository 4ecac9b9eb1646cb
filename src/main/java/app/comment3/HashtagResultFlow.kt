/*
 * Adapts a Flow of HashtagDto into a Flow of suggestion lists by pushing each source item through
 * HashtagResultMapper.
 */
package app.comment3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.comment4.HashtagDto
import ui.suggestions.HashtagSuggestion

class HashtagResultFlow(
    private val source: Flow<HashtagDto>,
    private val viewModel: CommonEditViewModel,
) : Flow<List<HashtagSuggestion>> {
    override suspend fun collect(collector: FlowCollector<List<HashtagSuggestion>>) {
        // Each collect call collects the source again, with a new mapper.
        source.collect(HashtagResultMapper(collector, viewModel))
    }
}

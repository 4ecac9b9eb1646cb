package app.comment3

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Searches mentions for the query and publishes the suggestions to the view model.
 */
class MentionSearchJob(
    private val viewModel: CommonEditViewModel,
    private val query: String,
) {
    suspend fun run() {
        // The catch sits above collect: it handles search and mapping failures, never those thrown
        // inside collect.
        viewModel.contentRepository.searchMentions(query)
            .let { MentionResultFlow(it, viewModel) }
            // Waits a short moment before the search results start flowing.
            .onStart { MentionDebounce().await() }
            .catch { MentionErrorHandler(viewModel).handle(it) }
            .collect { MentionResultCollector(viewModel).handle(it) }
    }
}

package app.comment3

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Searches hashtags for the query and publishes the suggestions to the view model.
 */
class HashtagSearchJob(
    private val viewModel: CommonEditViewModel,
    private val query: String,
) {
    suspend fun run() {
        // The catch sits above collect: it handles search and mapping failures, never those thrown
        // inside collect.
        viewModel.contentRepository.searchHashtags(query)
            .let { HashtagResultFlow(it, viewModel) }
            // Waits a short moment before the search results start flowing.
            .onStart { HashtagDebounce().await() }
            .catch { HashtagErrorHandler(viewModel).handle(it) }
            .collect { HashtagResultCollector(viewModel).handle(it) }
    }
}

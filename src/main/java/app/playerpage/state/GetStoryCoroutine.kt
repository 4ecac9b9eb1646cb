/*
 * Loads a story page by id, converts it through the view model's config and publishes it as
 * Success; errors go to error handling.
 */
package app.playerpage.state

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal suspend fun getStory(viewModel: PlayerPageViewModel, storyId: Long) {
    viewModel.repository.getStoryPage(storyId)
        .map {
            viewModel.config.map(it)
        }
        .catch { viewModel.launchErrorHandling(it) }
        .collect {
            viewModel.stateFlow.value = PlayerState.Success(it)
        }
}

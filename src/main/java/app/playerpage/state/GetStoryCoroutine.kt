package app.playerpage.state

import flowutils.collectWith
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

suspend fun getStory(viewModel: PlayerPageViewModel, storyId: Long) {
    viewModel.repository.fetchStory(storyId)
        .map {
            // Mapping runs upstream of catch, so mapper exceptions are also handled.
            viewModel.config.map(it)
        }
        .catch { viewModel.launchErrorHandling(it) }
        .collectWith {
            viewModel.stateFlow.value = PlayerState.Success(it)
        }
}

/*
 * Blocks the author of the current story, sends failures to the view model's error handling and
 * emits BlockUser on success.
 */
package app.playerpage.state

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun blockUser(viewModel: PlayerPageViewModel) {
    // With no current story, nothing is requested.
    viewModel.getCurrentStory()?.let {
        viewModel.dispatcher.blockHost(it.authorId)
            .onStart { }
            .catch { viewModel.launchErrorHandling(it) }
            .onCompletion { }
            .collect {
                viewModel.events.emit(PlayerAction.BlockUser)
            }
    }
}

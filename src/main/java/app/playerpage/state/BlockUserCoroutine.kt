package app.playerpage.state

import flowutils.collectWith
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun blockUser(viewModel: PlayerPageViewModel) {
    // With no current story, nothing is blocked and no event is emitted.
    viewModel.currentStory?.let {
        viewModel.dispatcher.blockHostFlow(it.authorId)
            .onStart { }
            .catch { viewModel.launchErrorHandling(it) }
            .onCompletion { }
            .collectWith {
                // Errors skip this and go to launchErrorHandling instead.
                viewModel.eventFlow.emit(PlayerAction.BlockUser)
            }
    }
}

/*
 * Loads one comment by id and publishes it as a success state. The repository flow is mapped to a
 * CommentModel, and show and hide loading events bracket collection. catch is placed after
 * onCompletion, so upstream failures, mapping errors included, go to handleError while the hide
 * event still fires.
 */
package app.comment3

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SingleCommentJob(
    private val viewModel: CommonEditViewModel,
    private val commentId: Long,
) {

    suspend fun run() {
        viewModel.contentRepository.getComment(commentId)
            .map {
                viewModel.suggestions.toCommentModel(it)
            }
            .onStart {
                viewModel.eventChannel.emit(UiEvent.ShowLoadingEvent)
            }
            .onCompletion {
                viewModel.eventChannel.emit(UiEvent.HideLoadingEvent)
            }
            .catch {
                viewModel.handleError(it)
            }
            .collectLatest {
                viewModel.mutableUiState.value = UiState.Success(
                    model = it
                )
            }
    }
}

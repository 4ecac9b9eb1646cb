/*
 * Deletes one comment through the repository and, on each emission, removes it from the current
 * list and announces the deletion.
 */
package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class DeleteCommentCoroutine(
    private val viewModel: CommentViewModel,
    private val commentId: Long,
) {

    suspend fun run() {
        viewModel.commentRepository.deleteComment(commentId)
            .catch {
                // After an error, no list update or CommentDeleted event follows.
                viewModel.handleError(it)
            }.collect {
                val updateData =
                    CommentViewModel.currentComments(viewModel).filterNot { it is CommentState.Normal && it.data.commentId == commentId }
                viewModel.keywordState.value = ActivityState.LoadedState(updateData, null)
                viewModel.commandChannel.emit(CommentEvent.CommentDeleted)
            }
    }
}

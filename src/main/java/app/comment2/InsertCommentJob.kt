/*
 * Loads a comment by id from the user session, passes it through the data source's sendComment,
 * and publishes a loaded state that holds it merged with the current comments. Errors from that
 * chain go to the view model's handleError.
 */
package app.comment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class InsertCommentJob(private val viewModel: CommentViewModel, private val commentId: Long) {

    suspend fun run() {
        viewModel.userSession.getComment(commentId)
            .map(viewModel.dataSource::sendComment).catch()
            .collect(this::applyLoadedComment)
    }

    private fun Flow<CommentState?>.catch(): Flow<CommentState?> = catch {
        viewModel.handleError(it)
    }

    private fun applyLoadedComment(audio: CommentState?) {
        // A null result leaves the current state unchanged.
        if (audio == null) return
        val session = viewModel.session
        // Appended after the current comments when the session flag is set, otherwise put in front.
        val list = if (session?.isEnd == true) {
            CommentViewModel.currentComments(viewModel) + listOf(audio)
        } else {
            listOf(audio) + CommentViewModel.currentComments(viewModel)
        }
        // The new state pairs the merged list with this job's commentId.
        viewModel.keywordState.value = ActivityState.LoadedState(list, commentId)
    }
}

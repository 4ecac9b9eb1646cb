package app.comment2

import k.f
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import z5.toCommentList

class InsertCommentJob(private val viewModel: CommentViewModel, private val commentId: Long) {

    suspend fun run() {
        viewModel.userSession.getComment(commentId)
            .map(viewModel.dataSource::mapComment).catch()
            .f(this::applyLoadedComment)
    }

    /**
     * Only failures from loading or mapping reach handleError; errors thrown in applyLoadedComment
     * are not caught here.
     */
    private fun Flow<AudioDto?>.catch(): Flow<AudioDto?> = catch {
        viewModel.handleError(it)
    }

    private fun applyLoadedComment(audio: AudioDto?) {
        if (audio == null) return
        val session = viewModel.session
        // Appended after the current comments when the session flag is set, otherwise put in front.
        val list = if (session?.isEnd == true) {
            CommentViewModel.currentComments(viewModel) + audio.toCommentList()
        } else {
            audio.toCommentList() + CommentViewModel.currentComments(viewModel)
        }
        viewModel.keywordState.value = CommentListState.Updated(list, commentId)
    }
}

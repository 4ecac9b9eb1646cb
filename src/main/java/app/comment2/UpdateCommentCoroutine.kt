/*
 * Refreshes one comment that is already in the list. It re-fetches the comment from userSession,
 * passes it through dataSource.sendComment and swaps a non-null result into the current list by
 * commentId. The new list is then published on keywordState, and errors go to handleError.
 */
package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun CommentViewModel.updateComment(commentId: Long) {
    // Nothing to refresh when the comment isn't loaded
    CommentViewModel.currentComments(this).find {
        it.data.commentId == commentId
    } ?: return
    userSession.getComment(commentId)
        .map {
            dataSource.sendComment(it)
        }
        .catch {
            handleError(it)
        }.collectLatest {
            // A null result from sendComment leaves the shown list unchanged.
            if (it == null) return@collectLatest
            val comments = CommentViewModel.currentComments(this).map { comment ->
                if (comment.data.commentId == commentId)
                    it
                else
                    comment
            }
            keywordState.value = ActivityState.LoadedState(comments, null)
        }
}

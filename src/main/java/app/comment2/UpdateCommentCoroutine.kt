package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun CommentViewModel.updateComment(commentId: Long) {
    // Nothing to refresh when the comment isn't loaded
    currentComments.find {
        it.getData().id == commentId
    } ?: return
    userSession.getComment(commentId)
        .map {
            dataSource.map(it)
        }
        .catch {
            handleError(it)
        }.collectLatest {
            // A comment the data source maps to null leaves the list unchanged.
            if (it == null) return@collectLatest
            // Only the entry with the matching id is replaced; list order stays the same.
            val comments = currentComments.map { comment ->
                if (comment.getData().id == commentId)
                    it
                else
                    comment
            }
            keywordState.value = LoadedState(comments, null)
        }
}

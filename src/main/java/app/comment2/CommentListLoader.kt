/*
 * Loads the next page of comments under a lock, stores each emission's metadata as the session and
 * appends its comments to the current list.
 */
package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock

internal suspend fun CommentViewModel.getCommentList() = liveDisposable.withLock {
    // Loads when there is no session yet or the saved one is not at its end, so later calls stop
    // after the last page.
    if (session == null || session?.isEnd == false) {
        val cursor = session?.cursor ?: ""
        userSession.observeComments(threadId, cursor)
            .map { dataSource.observeComments(it) }
            .onStart {

            }
            .onCompletion {

            }
            .catch {
                handleError(it)
            }
            .collect { (commentsMeta, commentsWithUser) ->
                session = commentsMeta

                // Appends rather than replaces, so earlier pages stay in the list.
                keywordState.value = ActivityState.LoadedState(
                    data = CommentViewModel.currentComments(this@getCommentList) + commentsWithUser,
                    null
                )
            }
    }
}

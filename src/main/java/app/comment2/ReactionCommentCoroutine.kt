/*
 * Sends a like or unlike for one comment through the user session. For each emission of that flow,
 * it adjusts the matching Normal comment's count and own-reaction flag in the current list, then
 * publishes the list to keywordState as a new LoadedState. Failures are passed to
 * viewModel.handleError and end the update.
 */
package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class ReactionCommentCoroutine(
    private val viewModel: CommentViewModel,
    private val commentId: Long,
    private val like     : Boolean,
) {
    suspend operator fun invoke() {
        viewModel
            .userSession
            .reactionComment(
                commentId = commentId,
                like      = like
            )
            .catch { t -> viewModel.handleError(t) }
            .collectLatest {
                // The emitted value is unused, so each emission alone triggers rebuilding the list
                // from the current comments.
                val comments = CommentViewModel
                    .currentComments(viewModel)
                    .map { item ->
                        if (item is CommentState.Normal && item.data.commentId == commentId) {
                            // Each call moves the count by one, so 5 becomes 6 on like or 4 on
                            // unlike. myReaction simply mirrors like.
                            CommentState.Normal(
                                item.data.copy(
                                    reactionCount = item.data.reactionCount + if (like) 1 else -1,
                                    myReaction    = like
                                )
                            )
                        }
                        else {
                            // Comments in other states, including Blocked ones with this id, are
                            // kept as they are.
                            item
                        }
                    }

                viewModel
                    .keywordState
                    .value = ActivityState.LoadedState(
                    data = comments,
                    null
                )
            }
    }
}

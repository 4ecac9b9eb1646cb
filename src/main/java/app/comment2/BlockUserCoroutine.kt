/*
 * Blocks a user through the repository and, for each relation value the returned flow emits,
 * rebuilds the current comment list so that user's Normal comments become Blocked, then publishes
 * it to keywordState as a new LoadedState. An error in the repository flow is passed to
 * viewModel.handleError, after which the flow ends and keywordState is left unchanged.
 */
package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class BlockUserCoroutine(
    private val viewModel: CommentViewModel,
    private val userId  : Long,
) {
    suspend operator fun invoke() {
        // invoke suspends until the blockHost flow completes, and collectLatest cancels an
        // unfinished update when a newer relation value arrives.
        viewModel
            .userRepository
            .blockHost(userId)
            .map { relation -> relation.relation }
            .catch { t -> viewModel.handleError(t) }
            .collectLatest { r ->
                val comments = CommentViewModel
                    .currentComments(viewModel)
                    .map { item ->
                        if (item is CommentState.Normal && item.data.userId == userId) {
                            // Only Normal comments by this user turn Blocked, and their relation
                            // becomes the relation value the repository returns.
                            CommentState.Blocked(
                                item.data.copy(
                                    relation      = r,
                                )
                            )
                        }
                        else {
                            item
                        }
                    }

                // The whole state is replaced with the rebuilt list, and the second LoadedState
                // argument is passed as null.
                viewModel
                    .keywordState
                    .value = ActivityState.LoadedState(
                data = comments,
                null
                )
            }
    }
}

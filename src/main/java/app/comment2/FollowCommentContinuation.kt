/*
 * Follows a user and, for each emitted relation, updates every loaded normal comment written by
 * that user, leaving all other comments as they are.
 */
package app.comment2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal suspend fun CommentViewModel.follow(
    userId: Long,
) {
    // Errors from the follow call go to handleError and cause no state update.
    userRepository.followHost(userId)
        .map { follow -> follow.relation }
        .catch { cause ->
            handleError(cause)
        }
        .collect { relation ->
            keywordState.value = ActivityState.LoadedState(
                data = CommentViewModel.currentComments(this@follow)
                    .map { commentState ->
                        if (
                            commentState is CommentState.Normal &&
                            commentState.data.userId == userId
                        ) {
                            // Builds a new state from a copy of the data carrying the relation,
                            // instead of changing the old item.
                            CommentState.Normal(
                                commentState.data.copy(relation = relation)
                            )
                        } else {
                            commentState
                        }
                    },
                null
            )
        }
}

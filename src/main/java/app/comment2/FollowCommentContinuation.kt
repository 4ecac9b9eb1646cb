package app.comment2

import app.flow.collectFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Each follow-relation emission updates the action of every Normal comment by this user; all other
 * comments pass through unchanged.
 */
internal suspend fun CommentViewModel.follow(
    userId: Long,
) {
    // An error ends collection, so later relation changes are not applied.
    userRepository.observeFollow(userId)
        .map { follow -> follow.relation }
        .catch { cause ->
            handleError(cause)
        }
        .collectFlow { relation ->
            keywordState.value = ActivityState.LoadedState(
                data = comments()
                    .map { commentState ->
                        if (
                            commentState is CommentState.Normal &&
                            commentState.data.userId == userId
                        ) {
                            CommentState.Normal(
                                commentState.data.copy(action = relation)
                            )
                        } else {
                            commentState
                        }
                    },
                null
            )
        }
}

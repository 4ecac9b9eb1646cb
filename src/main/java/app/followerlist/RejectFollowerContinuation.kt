/*
 * Removes a follower while holding pageMutex. It then drops that user from the loaded list and
 * emits a refresh event.
 */
package app.followerlist

import app.model2.FollowRelation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.withLock

suspend fun FollowerListViewModel.rejectFollowerContinuation(userId: Long) {
    pageMutex.withLock {
        api.removeFollower(userId)
            .map {
                FollowRelation.fromValue(it.relation)
            }
            .catch {
                handleError(it)
            }
            .onCompletion {
                // onCompletion runs after success and after a caught error, so a refresh is
                // requested either way.
                events.emit(FollowerEvent.Refresh)
            }
            .collectLatest {
                // Filters the in-memory list instead of fetching the page again.
                val followers = currentFollowers.filterNot { it.userId == userId }
                state.value = FollowerListState.Loaded(followers)
            }
    }
}

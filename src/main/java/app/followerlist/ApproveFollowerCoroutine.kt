/*
 * Approves one follower through the view model's API and updates that follower's relation in the
 * loaded list. The whole call runs under refreshMutex, so it cannot interleave with other holders
 * of that lock. Errors go to viewModel.handleError. A Refresh event is emitted once the flow
 * finishes, whether it succeeded or not.
 */
package app.followerlist

import app.model2.FollowRelation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.withLock

class ApproveFollowerCoroutine(private val viewModel: FollowerListViewModel, private val followerId : Long) {
    suspend operator fun invoke() {
        viewModel.refreshMutex.withLock {
            viewModel.api
                .approveFollower(followerId)
                .map {
                    FollowRelation.fromValue(it.relation)
                }
                .catch { ApproveErrorHandler(it) }
                // Refresh the list whether the approval succeeded or failed.
                .onCompletion { viewModel.events.emit(FollowerEvent.Refresh) }
                .collectLatest(UpdateFollowerList()::emit)
        }
    }
    private inner class UpdateFollowerList : FlowCollector<FollowRelation> {
        override suspend fun emit(relation: FollowRelation) {
            // The follower whose userId equals followerId is rebuilt with the new relation, and
            // every other follower is kept as is. State still becomes Loaded even if no id
            // matched.
            val currentFollowers = viewModel.currentFollowers

            viewModel.state.value = FollowerListState.Loaded(
                currentFollowers.map { follower ->
                    if (follower.userId == followerId) {
                        FollowerModel(
                            userId = follower.userId,
                            avatarUrl = follower.avatarUrl,
                            relationCreateTimestamp = follower.relationCreateTimestamp,
                            userName = follower.userName,
                            relation = relation
                        )
                    } else {
                        follower
                    }
                }
            )
        }
    }

    /**
     * Called from catch, which swallows the error after handling it, so onCompletion sees a normal
     * finish.
     */
    private suspend fun FlowCollector<*>.ApproveErrorHandler(error: Throwable) {
        viewModel.handleError(error)
    }
}

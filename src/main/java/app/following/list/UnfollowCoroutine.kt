/*
 * Unfollows one host through the view model's repository and, for each emission, removes that user
 * from the current list state; failures go to the view model's shared error path.
 */
package app.following.list

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock

internal class UnfollowCoroutine(
    private val viewModel: FollowingListViewModel,
    private val userId: Long
) {

    suspend fun run() {
        // Holding loadMutex keeps this unfollow and its list update from interleaving with other
        // work that takes the same lock.
        viewModel.loadMutex.withLock {
            viewModel.repository.unfollowHost(userId)
                .map { }
                .onStart { }
                .onCompletion { }
                .catch { FollowingListViewModel.emitError(viewModel, it) }
                .collect { updateList() }
        }

    }

    // Drops the first list entry that is the unfollowed user.
    private fun updateList() {
        val items = FollowingListViewModel.currentItems(viewModel)
        val target = items.firstOrNull { it is UserModel && it.userId == userId }
        // With no matching user the list state is left as it is.
        target?.let {
            val newItems = mutableListOf<FollowingItem>()
            var unfollowed = false
            items.forEach {
                // The flag stops after one removal, so equal duplicates [A, U5, U5] become [A,
                // U5].
                if (unfollowed.not() && it == target) {
                    unfollowed = true
                } else {
                    newItems.add(it)
                }
            }
            viewModel.listState.value = ListState.Success(newItems)
        }
    }
}

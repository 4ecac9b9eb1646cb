/*
 * Loads one page of hashtags into the owner's list state while holding the owner's refresh mutex.
 * A refresh first clears pendingPage and sets the state to Loading. A fetch stops early once
 * pendingPage is marked as the end. Otherwise each mapped page is appended to the current items.
 */
package app.following.list

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

class FetchHashtagPagingJob(
    owner: FollowingListViewModel,
    private val refresh: Boolean,
) {
    private val owner: FollowingListViewModel
    init{
        this.owner = owner
    }

    suspend fun fetch() {
        // Holding the mutex keeps the refresh reset, the end check and the append of concurrent
        // fetches from interleaving.
        owner.refreshMutex.withLock {
            if (refresh) {
                this.owner.pendingPage = null
                this.owner.listState.value = ListState.Loading
            }
            // Nothing more to load once the last page has been reached
            this.owner.pendingPage?.let { if (it.isEnd) return@withLock }
            // The cursor comes from the owner's nextPage and falls back to an empty string when
            // that is null.
            val nextCursor = this.owner.nextPage?.cursor ?: ""
            owner.repository.getHashtagList(nextCursor)
                .map {
                    owner.dataMapper.mapHashtags(it!!)
                }
                .catch {
                    FollowingListViewModel.emitError(owner, it)
                }
                .collect { result ->
                    this.owner.pendingPage = result.first
                    owner.listState.value = ListState.Success(list = FollowingListViewModel.currentItems(this.owner) + result.second)
                }
        }
    }
}

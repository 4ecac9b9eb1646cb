/*
 * Loads the next page of followed users and appends its mapped items to listState. The returned
 * meta is stored as the cursor for the following call. Paging stops once that meta reports the
 * end.
 */
package app.following.list

import friend.FollowerType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

class FollowingUserPagingFetch(
    private val viewModel: FollowingListViewModel,
    private val refresh: Boolean
) {

    suspend fun fetch() {
        // The lock covers the whole collect, so a second call waits and then sees the nextPage
        // stored by the first.
        viewModel.userPagingMutex.withLock {
            if (refresh) {
                viewModel.nextPage = null
                // After this reset, currentItems returns empty, so the first page replaces the old
                // list.
                viewModel.listState.value = ListState.Loading
            }
            val nextPage = viewModel.nextPage
            // Only load more while the last page has not been reached
            if (nextPage == null || !nextPage.isEnd) {
                viewModel.repository.getHostList(nextPage?.cursor ?: "", FollowerType.FOLLOWING)
                    .map {
                        viewModel.dataMapper.mapPage(it)
                    }
                    .catch {
                        FollowingListViewModel.emitError(viewModel, it)
                    }.collectLatest { (meta, items) ->
                        viewModel.nextPage = meta
                        viewModel.listState.value =
                            ListState.Success(FollowingListViewModel.currentItems(viewModel) + items)
                    }
            }
        }
    }
}

/*
 * Keeps the state of a following list, either users or hashtags, plus a separate page detail, in
 * state flows that helper fetch classes read and write directly. loadPaging starts the paging job
 * that matches followingType, and fetchPage starts the page-detail fetch. Both run in
 * viewModelScope. Errors from either path go through emitError.
 */
package app.following.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Meta
import friend.FriendV4Repository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FollowingListViewModel constructor(
    private val followingType: FollowingType,
    val repository: FriendV4Repository,
    val dataMapper: ListMapper,
) : ViewModel() {

    var pendingPage: Meta? = null
    /**
     * Starts as Loading. The user paging job replaces it with Success, whose list grows with each
     * page loaded.
     */
    val listState = MutableStateFlow<ListState>(ListState.Loading)
    val listStateView = listState
    /**
     * Holds the meta of the last loaded page. Null means the next user paging call starts from the
     * first page.
     */
    var nextPage: Meta? = null

    val channel = MutableSharedFlow<Any>()
    val channelView = channel

    private val pagingMutex = Mutex()
    /**
     * Held by the user paging job for its whole fetch, so two overlapping calls cannot both read
     * the same nextPage and append the same page twice.
     */
    val userPagingMutex = Mutex()
    val refreshMutex = Mutex()
    val loadMutex = Mutex()

    val uiState = MutableStateFlow<PageState>(PageState.Loading)
    val uiStateView = uiState

    /**
     * The refresh flag is passed to the chosen job. The user job uses it to clear the cursor and
     * the list before loading.
     */
    fun loadPaging(refresh: Boolean) = viewModelScope.launch {
        pagingMutex.withLock {
            when (followingType) {
                FollowingType.User -> viewModelScope.launch {
                    FollowingUserPagingFetch(
                        this@FollowingListViewModel,
                        refresh
                    ).fetch()
                }

                FollowingType.Hashtag -> viewModelScope.launch {
                    FetchHashtagPagingJob(
                        this@FollowingListViewModel,
                        refresh
                    ).fetch()
                }
            }
        }
    }

    fun fetchPage() = viewModelScope.launch { FollowingPageFetch(this@FollowingListViewModel).fetch() }

    companion object {

        /**
         * Any state other than Success counts as an empty list, so after Loading the next page's
         * items become the whole list.
         */
        fun currentItems(viewModel: FollowingListViewModel): List<FollowingItem> {
            return (viewModel.listState.value as? ListState.Success)?.list ?: emptyList()
        }

        /**
         * The error handler runs in its own coroutine in viewModelScope, so the failed flow does
         * not wait for it.
         */
        fun emitError(viewModel: FollowingListViewModel, e: Throwable) = viewModel.viewModelScope.launch {
            HandleErrorCoroutine(e, viewModel).run()
        }
    }
}

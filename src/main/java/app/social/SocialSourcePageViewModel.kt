/*
 * Loads one source's social list page by page and exposes it as UI state plus one-off error
 * events. Each getSocialList call fetches the next page under a mutex, maps it, and appends its
 * cards to those already shown beneath a fresh title row. A refresh clears the paging position and
 * shows loading first. Failures leave the state unchanged and become error events.
 */
package app.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Meta
import app.story.remote.StoryLocalSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import tw.welvivel.common.exceptions.NotLoginException

class SocialSourcePageViewModel(
    private val sourceId: Long,
    private val repository: StoryLocalSource,
    private val mapper: SocialListMapper,
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableUiState

    private val mutableEvents: MutableSharedFlow<SocialError> = MutableSharedFlow()
    val events: SharedFlow<SocialError> = mutableEvents

    /**
     * Cursor and end flag of the last loaded page; null means the next load fetches the first
     * page.
     */
    private var pageInfo: Meta? = null
    /**
     * Serializes loads so two calls can't read the same cursor or interleave list updates.
     */
    private val loadMutex = Mutex()

    init {
        getSocialList(refresh = true)
    }

    fun getSocialList(refresh: Boolean): Job {
        return viewModelScope.launch {
            loadMutex.withLock {
                if (refresh) {
                    pageInfo = null
                    mutableUiState.value = UiState.Loading
                }
                val page = pageInfo
                // Once a page reports isEnd, later non-refresh calls do nothing until a refresh.
                if (page == null || !page.isEnd) {
                    repository.getSocialList(sourceId, page?.cursor)
                        .map {
                            mapper.map(it)
                        }.catch {
                            handleError(it)
                        }.collect { (meta, commentCount, itemList) ->
                            pageInfo = meta

                            // Old title rows are dropped because a new one is prepended; after a
                            // refresh the state is Loading, so this is null and the list starts
                            // over.
                            val currentCardItemList =
                                (mutableUiState.value as? UiState.Success)?.newsList
                                    ?.filterIsInstance<ListItem.Card>()

                            // For example, 20 shown cards plus a 10-card page give one title row
                            // and 30 cards.
                            mutableUiState.value = UiState.Success(
                                listOf(ListItem.Title(commentCount))
                                    + currentCardItemList.orEmpty()
                                    + itemList
                            )
                        }
                }
            }
        }
    }

    /**
     * Emits in its own coroutine; with no replay, an event sent while nothing collects events is
     * lost.
     */
    private fun handleError(error: Throwable) {
        viewModelScope.launch {
            when (error) {
                is NotLoginException -> {
                    mutableEvents.emit(SocialError.GotoLogin)
                }

                is UnknownHostException,
                is SocketTimeoutException -> {
                    mutableEvents.emit(SocialError.NetworkError)
                }

                else -> {
                    mutableEvents.emit(SocialError.UnknownError)
                }
            }
        }
    }
}

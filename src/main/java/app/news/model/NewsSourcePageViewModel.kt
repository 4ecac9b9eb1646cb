/*
 * Pages through news for one source, exposing the accumulated list as a StateFlow and load
 * failures as one-off error events. Each getNewsList call runs in viewModelScope under a mutex, so
 * refreshes and next-page loads never interleave their reads and writes of currentPage. A refresh
 * clears the cursor and shows Loading; later calls continue from the stored cursor until the meta
 * reports the end.
 */
package app.news.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Meta
import app.story.remote.StoryLocalSource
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
import tw.welvivel.common.exceptions.NotLoginException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class NewsSourcePageViewModel(
    private val sourceId: Long,
    private val repository: StoryLocalSource,
    private val mapper: NewsListMapper
) : ViewModel() {

    private val newsListState = MutableStateFlow<NewsListState>(NewsListState.Loading)
    val newsListStateFlow: StateFlow<NewsListState> = newsListState
    /**
     * Has no replay, so errors emitted while nothing collects them are dropped.
     */
    private val events = MutableSharedFlow<NewsError>()
    val eventsFlow: SharedFlow<NewsError> = events

    /**
     * Meta of the last loaded page; null means the next load fetches the first page.
     */
    var currentPage: Meta? = null
    private val loadMutex = Mutex()

    fun getNewsList(
        refresh: Boolean
    ) = viewModelScope.launch {
        loadMutex.withLock {
            if (refresh) {
                currentPage = null
                newsListState.value = NewsListState.Loading
            }
            // Once the last page is reached, non-refresh calls do nothing; returning here also
            // releases the mutex.
            if (currentPage?.isEnd == true) {
                return@launch
            }

            repository
                .getNewsList(sourceId, currentPage?.cursor)
                .map { mapper.map(it) }
                .catch { t ->
                    viewModelScope.launch {
                        when (t) {
                            is NotLoginException -> events.emit(NewsError.GotoLogin)
                            is UnknownHostException, is SocketTimeoutException -> {
                                events.emit(NewsError.NetworkError)
                            }
                            else -> events.emit(NewsError.UnknownError)
                        }
                    }
                }
                .collect { (meta, count, newCardList) ->
                    currentPage = meta
                    // Keep the cards already shown; the title is rebuilt with the new count
                    val oldCardList =
                        (newsListState.value as? NewsListState.Success)?.newsList.orEmpty()
                            .filterIsInstance<NewsListItem.Card>()

                    // Example: with Title(10), A, B shown and a page of count 12 carrying card C,
                    // the list becomes Title(12), A, B, C; after a refresh the state is Loading,
                    // so no old cards are kept.
                    newsListState.value =
                        NewsListState.Success(
                            listOf(NewsListItem.Title(count))
                                .plus(oldCardList)
                                .plus(newCardList)
                        )
                }
        }
    }

    init {
        getNewsList(true)
    }
}

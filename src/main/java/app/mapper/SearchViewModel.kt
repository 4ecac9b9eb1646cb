/*
 * Holds the explore search screen's state as StateFlows and LiveData, and builds its first page.
 * loadExplorePage combines three repository flows into titled sections followed by story feed
 * items, publishes the list to uiState, and records the story cursor in userPageModel. The
 * exploreStoryNext extension later reads that cursor to append pages. The two share
 * storyLoadInFlight, so exploreStoryNext returns early while the first page loads.
 */
package app.mapper

import app.usersearch.base.SearchMeta
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import explore2.ExploreV5Repository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class SearchViewModel(val repository: ExploreV5Repository, val itemMapper: SearchSource) : ViewModel() {

    /**
     * This is the load result for each section. None is both the initial value and the value set
     * on reset.
     */
    sealed class ExploreStoryState {
        data class Result(val modelList: List<ContentItem>) : ExploreStoryState()
        data class Error(val exception: Throwable) : ExploreStoryState()
        data object None : ExploreStoryState()
    }

    /**
     * This is the state of the combined list in uiState. loadExplorePage sets it to None at the
     * start of each call, before new data arrives.
     */
    sealed class ExploreUiState {
        data class Result(val modelList: List<SearchResultItem>) : ExploreUiState()
        data class Error(val exception: Throwable) : ExploreUiState()
        data object None : ExploreUiState()
    }

    sealed class LoadingState {
        data object ShowLoading : LoadingState()
        data object HideLoading : LoadingState()
    }

    val exploreState: MutableStateFlow<ExploreStoryState> = MutableStateFlow(ExploreStoryState.None)
    /**
     * This is the same flow instance as exploreState, not a snapshot. Each Copy field below works
     * the same way.
     */
    val exploreStateCopy = exploreState

    val followState: MutableStateFlow<ExploreStoryState> = MutableStateFlow(ExploreStoryState.None)
    val followStateCopy = followState

    val hashtagState: MutableStateFlow<ExploreStoryState> = MutableStateFlow(ExploreStoryState.None)
    val hashtagStateCopy = hashtagState

    val storyState: MutableStateFlow<ExploreStoryState> = MutableStateFlow(ExploreStoryState.None)
    val storyStateCopy = storyState

    val friendState: MutableStateFlow<ExploreStoryState> = MutableStateFlow(ExploreStoryState.None)
    val friendStateCopy = friendState

    val uiState: MutableStateFlow<ExploreUiState> = MutableStateFlow(ExploreUiState.None)
    val uiStateCopy = uiState

    /**
     * It starts at ShowLoading. loadExplorePage sets HideLoading once its flow completes.
     */
    val loadingState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.ShowLoading)
    val loadingStateCopy = loadingState

    var explorePageModel = SearchMeta("", "", false)
    var storyPageModel = SearchMeta("", "", false)
    var hashtagPageModel = SearchMeta("", "", false)
    /**
     * This holds the story paging cursor and end flag. Both loadExplorePage and exploreStoryNext
     * write it, and exploreStoryNext reads it.
     */
    var userPageModel = SearchMeta("", "", false)

    val selectedTab = MutableLiveData<ResultTab>(ResultTab.Explore)
    val pageIndex = MutableLiveData(0)

    var nextCursor = ""
    val storyLoadInFlight = AtomicBoolean(false)

    /**
     * It returns the hashtag, follow and story sections to None and the tab to Explore.
     * exploreState, friendState and uiState keep their values.
     */
    fun resetFilters() {
        hashtagState.value = ExploreStoryState.None
        followState.value = ExploreStoryState.None
        storyState.value = ExploreStoryState.None
        selectedTab.value = ResultTab.Explore
    }

    fun loadExplorePage() {
        viewModelScope.launch {
            uiState.value = ExploreUiState.None
            loadingState.emit(LoadingState.ShowLoading)
            // The loading row that stands in the list meanwhile asks for the next page; that ask is dropped, and the row asks again where this page puts it (ExploreItemDiff).
            storyLoadInFlight.set(true)

            // combine emits only after all three flows have emitted once. It emits again whenever
            // any of them emits, and each emission rebuilds the whole list.
            combine(
                repository.getExploreUsers(),
                repository.getExploreStories(),
                repository.getExploreHashtags(),
            ) { users, stories, hashtags ->
                userPageModel = SearchMeta("", stories.meta.cursor, stories.meta.isEnd)
                return@combine mutableListOf<SearchResultItem>().apply {
                    //add title
                    add(SearchResultItem.TitleItem(TitleType.TREND_USERS))

                    //add user
                    add(itemMapper.searchTitle(users))

                    //add title
                    add(SearchResultItem.TitleItem(TitleType.TRENDING_TOPIC))

                    //add hashtag
                    add(SearchResultItem.HashtagItem(hashtags.hashtags.map { hashtag -> hashtag.tag }))

                    //add title
                    add(SearchResultItem.TitleItem(TitleType.LATEST_STORIES))

                    //add feed
                    addAll(itemMapper.searchFeed(stories))

                    //add spacer
                    if (!userPageModel.isEnd) {
                        add(SearchResultItem.SpacerItem)
                    }
                }
            }
                .catch { uiState.value = ExploreUiState.Error(it) }
                .onCompletion { storyLoadInFlight.set(false); loadingState.emit(LoadingState.HideLoading) }
                .collect { uiState.value = ExploreUiState.Result(it) }
        }
    }
}

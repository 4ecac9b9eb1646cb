/*
 * Loads the next story page, appends it to the list already shown, and publishes the result to
 * uiState. The cursor comes from userPageModel and is written back there. storyLoadInFlight is set
 * before the request and cleared in onCompletion, on success or failure.
 */
package app.mapper

import app.usersearch.base.SearchMeta
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

suspend fun SearchViewModel.exploreStoryNext() {
    // skip while a previous page is still loading
    if (storyLoadInFlight.get()) return
    storyLoadInFlight.set(true)
    repository.getHashtagStories(userPageModel.cursor)
        .map { stories ->
            userPageModel = SearchMeta("", stories.meta.cursor, stories.meta.isEnd)
            return@map mutableListOf<SearchResultItem>().apply {
                //add previous
                if (uiState.value is SearchViewModel.ExploreUiState.Result) {
                    // The old spacer is dropped so that only one stays at the end. For example,
                    // [A, B, Spacer] plus [C] gives [A, B, C, Spacer].
                    addAll((uiState.value as SearchViewModel.ExploreUiState.Result).modelList.filterNot { it is SearchResultItem.SpacerItem })
                }

                //add feed
                addAll(itemMapper.searchFeed(stories))

                //add spacer
                if (!userPageModel.isEnd) {
                    add(SearchResultItem.SpacerItem)
                }
            }
        }
        .catch { uiState.value = SearchViewModel.ExploreUiState.Error(it) }
        .onCompletion { storyLoadInFlight.set(false) }
        .collect { uiState.value = SearchViewModel.ExploreUiState.Result(it) }
}

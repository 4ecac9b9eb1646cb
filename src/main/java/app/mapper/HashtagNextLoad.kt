/*
 * Fetches the next hashtag page for the query and cursor stored in the view model and appends it
 * to the hashtag items already held in storyState. The shared storyLoadInFlight flag blocks
 * overlapping loads and is cleared in onCompletion, after success or failure alike.
 */
package app.mapper

import app.usersearch.base.SearchMeta
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class HashtagNextLoad(private val viewModel: SearchViewModel) {

    suspend fun load(){

        // Only one page load runs at a time
        if (viewModel.storyLoadInFlight.get()) {
            return
        }
        viewModel.storyLoadInFlight.set(true)
        val pageModel = viewModel.hashtagPageModel
        viewModel.repository.searchHashtags(pageModel.cursor, pageModel.query)
            .map {
                // Only the cursor and end flag come from the response, so the next call resumes
                // after this page.
                viewModel.hashtagPageModel = SearchMeta(viewModel.hashtagPageModel.query, it.meta.cursor, it.meta.isEnd)
                var list = mutableListOf<ContentItem>()
                // Keeping just HashtagResult items drops the old PagingItem placeholder; any
                // non-Result state starts from an empty list.
                when (viewModel.storyState.value) {
                    is SearchViewModel.ExploreStoryState.Result ->
                        list = (viewModel.storyState.value as SearchViewModel.ExploreStoryState.Result).modelList.filterIsInstance<ContentItem.HashtagResult>()
                            .toMutableList<ContentItem>()

                    else -> {}
                }
                list.addAll(viewModel.itemMapper.mapHashtags(it))
                if (!viewModel.hashtagPageModel.isEnd)
                    // The placeholder is re-added last only while more pages remain.
                    list.add(ContentItem.PagingItem(ItemKind.Hashtag))
                list
            }
            .catch { exception ->
                viewModel.storyState.value =
                    SearchViewModel.ExploreStoryState.Error(exception)
            }
            .onCompletion {
                viewModel.storyLoadInFlight.set(false)
            }
            .collect {
                viewModel.storyState.value =
                    SearchViewModel.ExploreStoryState.Result(it)
            }
    }
}

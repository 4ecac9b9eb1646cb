/*
 * Fetches the next story page for the query and cursor in storyPageModel and appends it to the
 * StoryResult items already held in hashtagState. It shares storyLoadInFlight with the hashtag
 * loader, so only one of the two loads runs at a time.
 */
package app.mapper

import app.usersearch.base.SearchMeta
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class StoryNextLoad(private val viewModel: SearchViewModel) {

    suspend fun load() {
        // Only one page load runs at a time
        if(viewModel.storyLoadInFlight.get()){
            return
        }

        // The flag is set before the request suspends, so another call made meanwhile returns at
        // once.
        viewModel.storyLoadInFlight.set(true)

        val model = viewModel.storyPageModel

        viewModel.repository.searchStories(
            model.cursor,
            model.query
        ).map {
            val meta = SearchMeta(
                viewModel.storyPageModel.query,it.meta.cursor,it.meta.isEnd)
            viewModel.storyPageModel = meta
            // Filtering to StoryResult removes the previous trailing PagingItem before the new
            // page is appended.
            val list: MutableList<ContentItem> = when(viewModel.hashtagState.value){
                is SearchViewModel.ExploreStoryState.Result -> (viewModel.hashtagState.value as SearchViewModel.ExploreStoryState.Result)
                    .modelList.filterIsInstance<ContentItem.StoryResult>().toMutableList<ContentItem>()
                else -> mutableListOf()
            }
            list += viewModel.itemMapper.mapStories(it)
            if (!viewModel.storyPageModel.isEnd)
                list += ContentItem.PagingItem(ItemKind.Story)
            list
        }
            .catch { exception ->
                viewModel.hashtagState.value =
                    SearchViewModel.ExploreStoryState.Error(exception)
            }
            .onCompletion {
                viewModel.storyLoadInFlight.set(false)
            }
            .collect {
                viewModel.hashtagState.value =
                    SearchViewModel.ExploreStoryState.Result(it)
            }
    }
}

/*
 * Fetches the next page of 50 users for the current query and appends it to the list in
 * followState. The cursor and query come from explorePageModel, which is replaced with the
 * response's cursor and end flag. storyLoadInFlight blocks overlapping calls and is cleared when
 * the flow ends.
 */
package app.mapper

import app.usersearch.base.SearchMeta
import app.mapper.SearchViewModel.ExploreStoryState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

internal class GetUserNextCoroutine(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        // Returns at once while a load is running; onCompletion below clears the flag again.
        if (viewModel.storyLoadInFlight.get()) return
        viewModel.storyLoadInFlight.set(true)
        with(viewModel) {
            repository
                .searchUsers(50, explorePageModel.cursor, explorePageModel.query)
                .map { response ->
                    viewModel.explorePageModel = SearchMeta(
                        viewModel.explorePageModel.query,
                        response.meta.cursor,
                        response.meta.isEnd
                    )
                    // Keeping only UserResult items drops the old trailing PagingItem, so 50 users
                    // plus one PagingItem become 50 users before the new page is appended.
                    val currentOnScreen = if (viewModel.followState.value is ExploreStoryState.Result) {
                        (viewModel.followState.value as ExploreStoryState.Result)
                            .modelList.filterIsInstance<ContentItem.UserResult>()
                            .toMutableList<ContentItem>()
                    } else {
                        mutableListOf()
                    }
                    currentOnScreen.addAll(itemMapper.mapUsers(response))
                    if (!viewModel.explorePageModel.isEnd) {
                        currentOnScreen.add(ContentItem.PagingItem(ItemKind.User))
                    }
                    currentOnScreen
                }
                .catch { error -> viewModel.followState.value = ExploreStoryState.Error(error) }
                .onCompletion { viewModel.storyLoadInFlight.set(false) }
                .collect { modelList -> viewModel.followState.value = ExploreStoryState.Result(modelList) }
        }
    }
}

/*
 * Starts a fresh search by clearing the four result states, showing loading, selecting the
 * SearchResult tab and resetting pageIndex. It then requests the first page of users, stories and
 * hashtags for the query. Each response becomes a list with a trailing PagingItem while more pages
 * remain, and its SearchMeta is saved for later paging. A summary built from the user and story
 * lists goes to friendState, and loading is hidden when the flow ends, with or without an error.
 */
package app.mapper

import app.usersearch.base.SearchMeta
import app.mapper.SearchViewModel.ExploreStoryState
import app.mapper.SearchViewModel.LoadingState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion

class SearchCoroutine(private val viewModel: SearchViewModel, private val query: String) {

    suspend operator fun invoke() {
        // Clearing every state first means a failed search shows none of the previous query's
        // results.
        viewModel.followState.value = ExploreStoryState.None
        viewModel.hashtagState.value = ExploreStoryState.None
        viewModel.storyState.value = ExploreStoryState.None
        viewModel.friendState.value = ExploreStoryState.None
        viewModel.loadingState.value = LoadingState.ShowLoading
        viewModel.selectedTab.value = ResultTab.SearchResult
        val sortMode = SortMode.MostRelevant
        viewModel.pageIndex.value = 0
        // combine runs the block only after all three flows have emitted, and an error from any of
        // them reaches catch, which stores it in friendState.
        combine(
            viewModel.repository.searchUsers(50, "", query),
            viewModel.repository.searchStories("", query),
            viewModel.repository.searchHashtags("", query)
        ) { userResponse, storyResponse, hashtagResponse ->
            // Followers Page
            viewModel.explorePageModel = SearchMeta(query, userResponse.meta.cursor, userResponse.meta.isEnd)
            val followersList = mutableListOf<ContentItem>()
            followersList.addAll(viewModel.itemMapper.mapUsers(userResponse))
            // The PagingItem marks that explorePageModel has more pages; GetUserNextCoroutine
            // later continues from its cursor and strips this marker.
            if (!viewModel.explorePageModel.isEnd) {
                followersList.add(ContentItem.PagingItem(ItemKind.User))
            }
            viewModel.followState.value = ExploreStoryState.Result(followersList)

            // Stories Page
            viewModel.storyPageModel = SearchMeta(query, storyResponse.meta.cursor, storyResponse.meta.isEnd)
            val storyList = mutableListOf<ContentItem>()
            storyList.addAll(viewModel.itemMapper.mapStories(storyResponse))
            if (!viewModel.storyPageModel.isEnd) {
                storyList.add(ContentItem.PagingItem(ItemKind.Story))
            }
            viewModel.hashtagState.value = ExploreStoryState.Result(storyList)

            // Hashtags Page
            viewModel.hashtagPageModel =
                SearchMeta(query, hashtagResponse.meta.cursor, hashtagResponse.meta.isEnd)
            val hashtagList = mutableListOf<ContentItem>()
            hashtagList.addAll(viewModel.itemMapper.mapHashtags(hashtagResponse))
            if (!viewModel.hashtagPageModel.isEnd) {
                hashtagList.add(ContentItem.PagingItem(ItemKind.Hashtag))
            }
            viewModel.storyState.value = ExploreStoryState.Result(hashtagList)

            // Search list
            val searchResultList = mutableListOf<ContentItem>()

            // User Result List
            if (followersList.isNotEmpty()) {
                // Only UserResult items count, so the PagingItem is excluded; for example, 8 users
                // give a row of the first 5 and a User title flagged true because 8 > 5.
                val userResults = followersList.filterIsInstance<ContentItem.UserResult>()
                val userResultList = userResults.take(5)
                searchResultList.add(ContentItem.UsersResult(userResultList))
                searchResultList.add(
                    ContentItem.TitleResult(SortMode.User, userResults.size > 5)
                )
            }
            // Stories
            if (storyList.isNotEmpty()) {
                // Without users, show the whole story list
                if (followersList.isEmpty()) {
                    // The stories, including any trailing PagingItem, go in unchanged, with no
                    // LoadingItem or title.
                    searchResultList.addAll(storyList)
                } else {
                    // With users, show at most 10 stories
                    val storyResults = storyList.filterIsInstance<ContentItem.StoryResult>()
                    // For example, 12 StoryResults give a LoadingItem, the first 10 stories and a
                    // Story title flagged true because 12 > 10.
                    val stories = storyResults.take(10)
                    searchResultList.add(ContentItem.LoadingItem)
                    searchResultList.addAll(stories)
                    searchResultList.add(ContentItem.TitleResult(SortMode.Story, storyResults.size > 10))
                }
            }
            // The hashtag list is left out of this summary.
            searchResultList
        }
            .catch { error -> viewModel.friendState.value = ExploreStoryState.Error(error) }
            .onCompletion { viewModel.loadingState.value = LoadingState.HideLoading }
            .collect { modelList -> viewModel.friendState.value = ExploreStoryState.Result(modelList) }
    }
}

/*
 * Fetches the next ten users from the cursor and query kept in meta and publishes the user items
 * already shown plus the new page. The loading flag blocks overlapping calls and is cleared in
 * onCompletion, so a failure turned into an error state still releases it.
 */
package app.usersearch.base

import app.usersearch.base.SearchUserViewModel.SearchUiEvent
import app.usersearch.base.SearchUserViewModel.SearchUiState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

internal suspend fun SearchUserViewModel.getUserNext() {
    // A call made while a page is still loading is ignored, so one cursor is not requested twice.
    if (loading.get()) {
        return
    }

    loading.set(true)

    useCase.searchUsers(
        limit = 10,
        cursor = meta.cursor,
        query = meta.query
    ).map { result ->

        this.meta = SearchMeta(this.meta.query, result.meta.cursor, result.meta.isEnd)

        // Keep the user items already shown (dropping the footer) and append the next page
        val results: MutableList<SearchItem> = if (mutableState.value is SearchUiState.ResultState) {
            (mutableState.value as SearchUiState.ResultState).modelList.filterIsInstance<SearchItem.UserItem>()
                .toMutableList<SearchItem>()
        } else {
            mutableListOf()
        }
        results.addAll(mapper.map(result))

        // A footer only follows the list while more pages remain.
        if (!this.meta.isEnd) {
            results.add(SearchItem.FooterItem)
        }
        results
    }.catch {
        mutableState.value = SearchUiState.ErrorState(it)
    }.onCompletion {
        loading.set(false)
    }.collect {
        mutableState.value = SearchUiState.ResultState(it)
    }

}

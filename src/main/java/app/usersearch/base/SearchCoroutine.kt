/*
 * Starts a fresh search for a query with a page of fifty users from an empty cursor, replacing any
 * earlier results. Show and hide loading events bracket the request, and the query and returned
 * cursor go into meta, where getUserNext reads them for later pages.
 */
package app.usersearch.base

import app.usersearch.base.SearchUserViewModel.SearchUiEvent
import app.usersearch.base.SearchUserViewModel.SearchUiState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

internal suspend fun SearchUserViewModel.search(query: String) {

    mutableEvents.emit(SearchUiEvent.ShowLoadingEvent)

    useCase.searchUsers(
        limit = 50,
        cursor = "",
        query = query,
    ).map { result ->

        this.meta = SearchMeta(query, result.meta.cursor, result.meta.isEnd)
        val results = mutableListOf<SearchItem>()
        results.addAll(mapper.map(result))

        if (!this.meta.isEnd) {
            results.add(SearchItem.FooterItem)
        }
        results
    }.catch {
        mutableState.value = SearchUiState.ErrorState(it)
    }.onCompletion {
        // onCompletion runs after success and after a caught error alike, so the hide event always
        // follows the show event.
        mutableEvents.emit(SearchUiEvent.HideLoadingEvent)
    }.collect {
        mutableState.value = SearchUiState.ResultState(it)
    }
}

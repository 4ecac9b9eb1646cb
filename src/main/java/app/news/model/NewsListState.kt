/*
 * News list screen state: still loading, or loaded with its items.
 */
package app.news.model

sealed class NewsListState {
    data object Loading : NewsListState()
    data class Success(val newsList: List<NewsListItem>) : NewsListState()
}

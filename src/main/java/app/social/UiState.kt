/*
 * Screen state for the social list: still loading, or showing rows.
 */
package app.social

sealed class UiState {
    data object Loading : UiState()
    data class Success(val newsList: List<ListItem>) : UiState()
}

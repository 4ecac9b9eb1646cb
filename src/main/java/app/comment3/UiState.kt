/*
 * Screen state: loading until a CommentModel is available.
 */
package app.comment3

sealed class UiState {
    data object Loading : UiState()
    data class Success(val model: CommentModel) : UiState()
}
